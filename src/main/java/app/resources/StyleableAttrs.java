/*
 * Holds Android styleable attribute ID arrays and, for some of them, named integer positions into
 * those arrays, all as static final constants with no behavior. A caller pairs an array with its
 * index constants: the value at index i of a TypedArray obtained for that array corresponds to
 * element i of the array. An index constant only makes sense with its own array, so an array and
 * its indices have to change together. Each array is written in ascending numeric order, and the
 * index constants follow that order.
 */
package app.resources;

/**
 * Styleable attribute arrays and the TypedArray indices into them.
 */
public final class StyleableAttrs {
    
    /**
     * The private constructor keeps the class from being instantiated, so every member is reached
     * statically.
     */
    private StyleableAttrs() {}
    
    // ==================== Color Scheme ====================
    /** ColorScheme styleable attributes */
    public static final int[] colorSchemeAttrs = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969298};
    
    // ==================== Border Attributes ====================
    /** Border styleable attributes */
    public static final int[] borderAttrs = new int[]{2130969297, 2130969764};
    
    // ==================== Padding Attributes ====================
    /** Padding styleable attributes */
    public static final int[] paddingAttrs = new int[]{16842931, 2130969308, 2130969309, 2130969311, 2130969356,
            2130969366, 2130969367};
    
    // ==================== Margin Attributes ====================
    /** Margin styleable attributes */
    public static final int[] marginAttrs = new int[]{2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
            2130969134, 2130969135};
    
    // ==================== Shadow Attributes ====================
    /** Shadow styleable attributes */
    public static final int[] shadowAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969126,
            2130969136, 2130969137, 2130969138, 2130969941};
    
    // ==================== TextField Attributes ====================
    /** TextField styleable attributes */
    public static final int[] textFieldAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    
    // ==================== Icon Attributes ====================
    /** Icon styleable attributes */
    public static final int[] iconAttrs = new int[]{16843173, 16844052};
    
    // ==================== Toolbar Attributes ====================
    /** Toolbar styleable attributes */
    public static final int[] toolbarAttrs = new int[]{2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
            2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197};
    /**
     * Position 45 in the 51-element toolbarAttrs array, the only toolbar position with a name;
     * reading any other toolbar entry needs a literal index that must also be kept in step with
     * the array.
     */
    public static final int toolbarIndex45 = 45;
    
    // ==================== Chip Attributes ====================
    /** Chip styleable attributes */
    public static final int[] chipAttrs = new int[]{2130969554, 2130969555, 2130969556, 2130969557, 2130969558,
            2130969559, 2130969560, 2130969561, 2130969562};
    
    // ==================== Button Attributes ====================
    /** Button styleable attributes */
    public static final int[] buttonAttrs = new int[]{2130968680, 2130968712, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968975,
            2130968976, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968989, 2130968990,
            2130968991, 2130968992, 2130969052, 2130969201, 2130969202, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969293, 2130969565, 2130969566, 2130969567, 2130969599,
            2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607,
            2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615,
            2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969666, 2130969667, 2130969668,
            2130969670, 2130969671, 2130969672, 2130969673, 2130969693, 2130969695};
    /**
     * Positions 6 and 7 of the 67-element buttonAttrs array; inserting or removing an element
     * before them would make these constants select a different attribute without any compile
     * error.
     */
    public static final int buttonIndex6 = 6;
    public static final int buttonIndex7 = 7;
    /**
     * Positions 33 to 35 are three adjacent entries of buttonAttrs; they stay valid only while the
     * array keeps its current order and length up through index 35.
     */
    public static final int buttonIndex33 = 33;
    public static final int buttonIndex34 = 34;
    public static final int buttonIndex35 = 35;
    
    // ==================== List Attributes ====================
    /** List styleable attributes */
    public static final int[] listAttrs = new int[]{2130968638, 2130968639, 2130968641, 2130969006, 2130969007,
            2130969008, 2130969381};
    /**
     * Indices 0 through 6 cover every element of the 7-entry listAttrs array, so listIndex6 is its
     * last position; adding an entry needs a new constant rather than a change to these.
     */
    public static final int listIndex0 = 0;
    public static final int listIndex1 = 1;
    public static final int listIndex2 = 2;
    public static final int listIndex3 = 3;
    public static final int listIndex4 = 4;
    public static final int listIndex5 = 5;
    public static final int listIndex6 = 6;
    
    // ==================== Menu Attributes ====================
    /** Menu styleable attributes */
    public static final int[] menuAttrs = new int[]{16842948, 16842987, 16842993, 2130969084, 2130969085,
            2130969086, 2130969087, 2130969088, 2130969307, 2130969659, 2130969744, 2130969750};
    
    // ==================== Dialog Attributes ====================
    /** Dialog styleable attributes */
    public static final int[] dialogAttrs = new int[]{2130968612, 2130968739, 2130968743, 2130968747, 2130969075,
            2130969256, 2130969699, 2130969700};
    
    // ==================== Badge Attributes ====================
    /** Badge styleable attributes */
    public static final int[] badgeAttrs = new int[]{2130969379};
    
    // ==================== Slider Attributes ====================
    /** Slider styleable attributes */
    public static final int[] sliderAttrs = new int[]{16842927, 16843028, 16843029, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969221, 2130969953};
    /**
     * sliderIndex0 to sliderIndex8 name all nine positions of sliderAttrs in order; for example,
     * sliderIndex3 selects the fourth entry, 2130969122, which follows the three smaller IDs at
     * positions 0 to 2.
     */
    public static final int sliderIndex0 = 0;
    public static final int sliderIndex1 = 1;
    public static final int sliderIndex2 = 2;
    public static final int sliderIndex3 = 3;
    public static final int sliderIndex4 = 4;
    public static final int sliderIndex5 = 5;
    public static final int sliderIndex6 = 6;
    public static final int sliderIndex7 = 7;
    public static final int sliderIndex8 = 8;
    
    // ==================== Progress Attributes ====================
    /** Progress styleable attributes */
    public static final int[] progressAttrs = new int[]{16843583, 16843584, 2130968969};
    /**
     * The three progress positions match the three entries of progressAttrs one to one, so
     * progressIndex2 is the last valid index.
     */
    public static final int progressIndex0 = 0;
    public static final int progressIndex1 = 1;
    public static final int progressIndex2 = 2;
    
    // ==================== Switch Attributes ====================
    /** Switch styleable attributes */
    public static final int[] switchAttrs = new int[]{2130969546, 2130969669};
    /**
     * switchAttrs has two entries, so switchIndex1 is its last valid position; a higher index
     * would fall outside the array.
     */
    public static final int switchIndex0 = 0;
    public static final int switchIndex1 = 1;
    
    // ==================== Card Attributes ====================
    /** Card styleable attributes */
    public static final int[] cardAttrs = new int[]{2130969255, 2130969382};
    
    // ==================== Tab Attributes ====================
    /** Tab styleable attributes */
    public static final int[] tabAttrs = new int[]{2130968858, 2130969089, 2130969214, 2130969586, 2130969592,
            2130969598, 2130969651, 2130969652, 2130969660, 2130969730, 2130969738, 2130969739, 2130969883,
            2130969884, 2130969885, 2130969886};
    
    // ==================== Nav Attributes ====================
    /** Nav styleable attributes */
    public static final int[] navAttrs = new int[]{2130969428, 2130969654, 2130969656, 2130969657, 2130969658};
    /**
     * navIndex0 to navIndex4 map onto the five navAttrs entries in order, so inserting an entry at
     * the front would shift every one of them.
     */
    public static final int navIndex0 = 0;
    public static final int navIndex1 = 1;
    public static final int navIndex2 = 2;
    public static final int navIndex3 = 3;
    public static final int navIndex4 = 4;
    
    // ==================== Snackbar Attributes ====================
    /** Snackbar styleable attributes */
    public static final int[] snackbarAttrs = new int[]{2130969689, 2130969690, 2130969691, 2130969692};
    /**
     * Four snackbar positions for the four snackbarAttrs entries; removing an entry from the array
     * would leave snackbarIndex3 past its end.
     */
    public static final int snackbarIndex0 = 0;
    public static final int snackbarIndex1 = 1;
    public static final int snackbarIndex2 = 2;
    public static final int snackbarIndex3 = 3;
    
    // ==================== Radio Attributes ====================
    /** Radio styleable attributes */
    public static final int[] radioAttrs = new int[]{16843073, 16843160, 16843746, 2130969383};
    /**
     * radioAttrs keeps its three smaller IDs at positions 0 to 2 and the larger one at position 3,
     * matching the ascending order used for every array here; these positions depend on that
     * order.
     */
    public static final int radioIndex0 = 0;
    public static final int radioIndex1 = 1;
    public static final int radioIndex2 = 2;
    public static final int radioIndex3 = 3;
    
    // ==================== Range Attributes ====================
    /** Range styleable attributes */
    public static final int[] rangeAttrs = new int[]{2130969259, 2130969947};
    
    // ==================== Spinner Attributes ====================
    /** Spinner styleable attributes */
    public static final int[] spinnerAttrs = new int[]{2130968913, 2130969545};
    /**
     * The two spinner positions cover both spinnerAttrs entries; spinnerIndex1 selects 2130969545,
     * the second and last element.
     */
    public static final int spinnerIndex0 = 0;
    public static final int spinnerIndex1 = 1;
}
