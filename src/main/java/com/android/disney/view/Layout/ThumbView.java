/*
 * Builds one media tile: on each attach it inflates the tile layout, binds the current MediaInfo
 * into text, icons, lock overlay and watched bar, and wires a single click listener onto several
 * of its views. Callers may set media info, image URL, "more" mode, hidden info or a transparent
 * background before attach. These values are kept in fields and applied in onAttachedToWindow,
 * because the child views exist only after inflation. A click either toggles the description panel
 * or adds a highlight view and runs a fade animation. When the fade ends, handleThumbClick removes
 * the highlight, sends the tracking event chosen by clickType or media type, and navigates through
 * Global.activity. Detaching cancels the animations and removes all children, so the next attach
 * starts from a freshly inflated layout.
 */
package com.android.disney.view.Layout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.disney.AppUtils;
import com.android.disney.Global;
import com.android.disney.Global.RoutePath;
import com.android.disney.Global.TileType;
import com.android.disney.analytics.TrackingManager;
import com.android.disney.analytics.TrackingParams;
import com.android.disney.model.LayoutSetting;
import com.android.disney.model.LayoutSetting.CalBy;
import com.android.disney.model.MediaInfo;
import com.android.disney.model.MoreTileData;
import com.android.volley.toolbox.NetworkImageView;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

/**
 * The tile is its own AnimationListener so that the end of the highlight fade can drive the click
 * handling in onAnimationEnd.
 */
public class ThumbView extends RelativeLayout implements AnimationListener {
    private View rootView;
    private View overlayView;
    private NetworkImageView thumbImage;
    private ImageView lockedThumb;
    private ImageView sectionThumb;
    private TextView timeText;
    private TextView showNameText;
    private TextView episodeText;
    private TextView moreTileText;
    private TextView descriptionText;
    private ImageView moreInfoIcon;
    private TextView schedTitleText;
    private TextView emptyFavoriteText;
    private LinearLayout textContainer;
    private RelativeLayout watchedContainer;

    private LinearLayout infoContainer;
    private LinearLayout.LayoutParams infoLayoutParams;

    private ImageView thumbBitmapView;
    private MediaInfo mediaInfo;
    private MoreTileData moreTileData;
    private RoutePath routePath;
    /**
     * Last non-null image URL given to setImageURL; it is reloaded on attach and when a more tile
     * turns back into a normal tile.
     */
    private String imageUrl = "";
    /**
     * Set to false by hideInfoViews when it runs before attach; onAttachedToWindow then hides the
     * info views after inflating them.
     */
    private Boolean thumbEnabled = true;
    /**
     * Set by makeBackgroundTransparent and checked on every attach, so the transparent background
     * survives re-inflation.
     */
    private boolean pendingOverlay = false;
    /**
     * True while the tile shows only the "more" label; updateTileViews and setImageURL skip normal
     * binding in this state, and handleThumbClick clears it.
     */
    private boolean isMoreTile = false;

    private AnimationSet animationSet;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private View clickedView; // the view that the listener was attached to
    /**
     * Blocks a second click from adding a second highlight view over the thumb image.
     * handleThumbClick sets it back to false.
     */
    private boolean clickInProgress = false;

    private View thumbImageView;
    private View thumbImageContainer;

    /**
     * Chooses the click tracking event in handleThumbClick. "favorite", "espanol" and "show" are
     * matched ignoring case; any other value, or null, falls back to tracking by media type.
     */
    private String clickType;

    /**
     * Only the first extra argument is used, through its toString(); a null, empty or missing
     * argument leaves clickType null.
     */
    public ThumbView(Context context, Object... args) {
        super(context);
        if(args != null && args.length > 0 && args[0] != null && (!TextUtils.isEmpty(args[0].toString()))) {
            clickType = args[0].toString();

        }
    }

    public ThumbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Everything built in onAttachedToWindow is torn down here, including the inflated children,
     * so a re-attach does not add a second rootView. mediaInfo, imageUrl and the flags are kept so
     * the next attach can rebind them.
     */
    @Override
    protected void onDetachedFromWindow() {
        animationSet.cancel();
        animationSet = null;

        fadeInAnimation.cancel();
        fadeInAnimation = null;

        fadeOutAnimation.cancel();
        fadeOutAnimation = null;

        this.routePath = null;
        this.moreTileData = null;

        this.removeAllViews();

        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The context must be an Activity for this cast. The layout is inflated with attachToRoot
        // false and added later with addView, after the listeners and margins are set.
        rootView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.global_thumbview, this, false);
        overlayView = rootView.findViewById(R.id.thumbOverlay);
        thumbImage = (NetworkImageView) rootView.findViewById(R.id.thumbImage);
        sectionThumb = (ImageView) rootView.findViewById(R.id.sectionThumb);
        lockedThumb = (ImageView) rootView.findViewById(R.id.lockedThumb);
        moreInfoIcon = (ImageView) rootView.findViewById(R.id.moreInfo);
        timeText = (TextView) rootView.findViewById(R.id.timeTxt);
        showNameText = (TextView) rootView.findViewById(R.id.sNameTxt);
        descriptionText = (TextView) rootView.findViewById(R.id.sDescripTxt);
        episodeText = (TextView) rootView.findViewById(R.id.sEpTxt);
        emptyFavoriteText = (TextView) rootView.findViewById(R.id.empty_favorite_text);
        moreTileText = (TextView) rootView.findViewById(R.id.moreTileText);
        watchedContainer = (RelativeLayout) rootView.findViewById(R.id.watchedCont);
        schedTitleText = (TextView) rootView.findViewById(R.id.schedTitle);

        infoContainer = (LinearLayout) rootView.findViewById(R.id.infoCont);
        textContainer = (LinearLayout) rootView.findViewById(R.id.textCont);

        // This is the same view as thumbImage, held as a plain View for click and
        // content-description handling.
        thumbImageView = rootView.findViewById(R.id.thumbImage);
        thumbImageContainer = rootView.findViewById(R.id.thumbImageContainer);

        // This params object is reused. The description toggle moves it between infoContainer and
        // descriptionText, so changing it here also changes what the toggle applies later.
        infoLayoutParams = new LinearLayout.LayoutParams(textContainer.getLayoutParams());
        // The left margin and the bottom margin are both scaled by screen width, including the
        // bottom one, which takes its value from the height field.
        infoLayoutParams.setMargins(LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.width), 0, 0, LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.height));
        infoContainer.setLayoutParams(infoLayoutParams);

        // timeText gets the same scaled left margin, with no bottom margin.
        LinearLayout.LayoutParams vgl = new LinearLayout.LayoutParams(textContainer.getLayoutParams());
        vgl.setMargins(LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.width), 0, 0, 0);
        timeText.setLayoutParams(vgl);

        //*** Mouse & Touch Event Handling ***
        OnClickListener clickHandler = createClickListener();

        // One listener instance serves all of these views. Its onClick tells the
        // description-toggle views apart from the rest by comparing v.
        rootView.setOnClickListener(clickHandler);
        thumbImageContainer.setOnClickListener(clickHandler);
        thumbImageView.setOnClickListener(clickHandler);

        moreInfoIcon.setOnClickListener(clickHandler);
        setOnClickListener(clickHandler);

        // Set content descriptions using mediaInfo, so voiceOver will read through tiles

        // mediaInfo is sometimes null at this point in execution
        if(mediaInfo != null) {

            thumbImageView.setContentDescription(mediaInfo.title);
        }
        else {
            thumbImageView.setContentDescription("");
            thumbImageContainer.setContentDescription("");
            setClickable(false);
        }

        // From here on findViewById on this view can reach the inflated children; the more-tile
        // lookup below depends on that.
        this.addView(rootView);

        // Applies a URL stored before attach. More tiles skip this, because they show a label
        // instead of an image until clicked.
        if (imageUrl != null && !imageUrl.isEmpty() && !isMoreTile) {
            this.setImageURL(imageUrl);
            this.setMediaInfo(mediaInfo);
        }

        if (!thumbEnabled) {
            this.hideInfoViews();
        }

        // In this block mediaInfo and its tilegroupname must be non-null, since the label is built
        // from them.
        if (isMoreTile) {
            View moreTileLayer = findViewById(R.id.moreTileLayer);
            moreTileLayer.setVisibility(View.VISIBLE);

            // 0x0000000 is zero, which is a fully transparent colour.
            rootView.findViewById(R.id.thumbImageContainer).setBackgroundColor(0x0000000);

            String tileGroupNameTmp = "";
            // The prefix follows the activity's current route, so the same tile reads "MÁS …" on
            // the Spanish route and "MORE …" elsewhere.
            if (Global.activity.getRoutePath() == Global.RoutePath.ESPANOL) {
                tileGroupNameTmp = "M\u00c1S " + mediaInfo.tilegroupname.toUpperCase();
            } else {
                tileGroupNameTmp = "MORE " + mediaInfo.tilegroupname.toUpperCase();
            }

            thumbImageView.setContentDescription(tileGroupNameTmp);

            // Labels longer than 20 characters are cut to 17 plus "..." for a total of 20. For
            // example, "MORE " with an 18-letter group name is 23 characters and becomes its first
            // 17 characters followed by "...".
            String formattedText = (tileGroupNameTmp.length() > 20) ? tileGroupNameTmp.substring(0, 17) + "..." : tileGroupNameTmp;
            moreTileText.setLines(2);
            moreTileText.setText(formattedText);

            // Density is compared as text. A density of 1.33125 prints as "1.33125", matches
            // "1.33", and the label size drops by 3.
            String scale = String.valueOf(Global.activity.getResources().getDisplayMetrics().density);

            if (scale.startsWith("1.33")) {
                moreTileText.setTextSize(LayoutSetting.getComp().thumbTitleSize - 3.0F);
            } else {
                moreTileText.setTextSize(LayoutSetting.getComp().thumbTitleSize);
            }
        }

        if (pendingOverlay) {
            this.makeBackgroundTransparent();
        }

        // fade in to 80% opacity, then fade out
        //instantiate animations
        fadeInAnimation = new AlphaAnimation(0.00f, 0.80f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(100);

        fadeOutAnimation = new AlphaAnimation(0.80f, 0.00f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(200);
        fadeOutAnimation.setDuration(100);

        // AnimationSet(false) lets each child keep its own interpolator: decelerate on the way in,
        // accelerate on the way out.
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeInAnimation);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.setAnimationListener(this);

        // routePath is captured once per attach. onConfigurationChanged and the more-button
        // tracking use it, so it may differ from the route that is current at click time.
        routePath = Global.activity.getRoutePath();

        // on show and collection pages, refresh the tile from the stored media info
        if (this.mediaInfo != null) {
            // On show and collection routes the stored copy from Global.findMediaInfo supplies the
            // latest duration and play position, and the watched bar is refreshed from it.
            if (routePath == RoutePath.SHOW || routePath == RoutePath.COLLECTION) {
                MediaInfo mi = Global.findMediaInfo(mediaInfo.id);
                this.setFavorite(mi);
            }

        }

        // Important to update views here!
        updateTileViews();
    }

    // if you set this the thumbview will show only the tile group name
    public void setMoreTile(MoreTileData mtd, MediaInfo mi) {
        // Before attach, findViewById finds nothing because the layout is not yet inflated. In
        // that case the layer is shown by onAttachedToWindow from the isMoreTile flag.
        this.isMoreTile = true;

        this.mediaInfo = mi;
        this.moreTileData = mtd;
        View moreTileLayer = findViewById(R.id.moreTileLayer);
        if (moreTileLayer != null) {
            moreTileLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first branch toggles the description panel. It runs only when the clicked view is
     * infoContainer, descriptionText or moreInfoIcon and the description text is non-empty. Every
     * other click goes to the highlight-and-navigate path.
     */
    private OnClickListener createClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle description
                if ((((v == infoContainer) && (descriptionText.getText().length() != 0)) ||
                    ((v == descriptionText) && (descriptionText.getText().length() != 0)) ||
                    ((v == moreInfoIcon) && (descriptionText.getText().length() != 0))))  {

                    float fromDegrees = 0;
                    float toDegrees = 0;
                    boolean descriptionOpened = false;

                    // Opening hides the time text and shows the description. The container gets a
                    // fresh params copy with no bottom margin, and the shared infoLayoutParams,
                    // with its bottom margin, moves onto descriptionText.
                    if (descriptionText.getVisibility() == View.GONE) {
                        descriptionText.setVisibility(View.VISIBLE);
                        timeText.setVisibility(View.GONE);

                        fromDegrees = 0;
                        toDegrees = 180;

                        // update layout params

                        LinearLayout.LayoutParams vgl = new LinearLayout.LayoutParams(infoContainer.getLayoutParams());
                        vgl.setMargins(LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.width), 0, 0, 0);
                        infoContainer.setLayoutParams(vgl);
                        infoLayoutParams.setMargins(LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.width), 0, 0, LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.height));
                        descriptionText.setLayoutParams(infoLayoutParams);

                        descriptionOpened = true;
                    } else {
                        descriptionText.setVisibility(View.GONE);
                        timeText.setVisibility(View.VISIBLE);

                        fromDegrees = 180;
                        toDegrees = 0;

                        // set it back
                        infoLayoutParams.setMargins(LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.width), 0, 0, LayoutSetting.Cal(CalBy.BY_WIDTH, LayoutSetting.getComp().infoContMargin.height));
                        infoContainer.setLayoutParams(infoLayoutParams);
                    }

                    // send analytic event
                    TrackingParams trackingParams = buildToggleTrackingInfo(descriptionOpened);
                    TrackingManager.getInstance().trackInfoToggle(descriptionOpened, trackingParams);

                    // toggle the more info icon
                    ObjectAnimator oa = ObjectAnimator.ofFloat(moreInfoIcon, "rotationX", fromDegrees, toDegrees);
                    oa.setTarget(moreInfoIcon);
                    oa.setDuration(500);
                    oa.start();

                    return;

                }

                // Without media there is nothing to highlight or open, so navigation clicks end
                // here.
                if (mediaInfo == null) { return; }

                // prevent removing two thumb image views
                if (clickInProgress) { return; }
                // The flag stays true until handleThumbClick clears it. Further clicks are ignored
                // until then, so only one highlight view is ever added.
                clickInProgress = true;

                // we don't want to start the highlight animation on live tiles
                if (mediaInfo.path != RoutePath.LIVE) {

                    clickedView = v;
                    // A full-size view added on top of the thumb image; the fade animation runs on
                    // it. handleThumbClick removes it as the last child of
                    // that parent.
                    ImageView thumbBitmapViews = new ImageView(Global.activity);
                    thumbBitmapViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    thumbBitmapViews.setBackgroundColor(ThumbView.this.getResources().getColor(R.color.thumb_nothumb_color));
                    thumbBitmapViews.setScaleType(ImageView.ScaleType.FIT_XY);
                    ((ViewGroup) thumbImage.getParent()).addView(thumbBitmapViews);

                    // From API 16 the highlight fades and onAnimationEnd finishes the click. On
                    // older versions the click is finished at once, which removes the highlight
                    // view straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        thumbBitmapViews.startAnimation(animationSet);
                        rootView.setAnimation(animationSet);
                        rootView.startAnimation(animationSet);
                    }
                    else {
                        ThumbView.this.handleThumbClick();
                    }
                }

            }
        };
    }

    public void setMediaInfo(MediaInfo mi) {
        mediaInfo = mi;
    }

    /**
     * Merges fresh media data into the tile; a null argument changes nothing. Video items update
     * the watched bar first. After that, only duration and play position are copied into an
     * existing mediaInfo; if there is none, the argument is adopted whole.
     */
    public void setFavorite(MediaInfo mi) {
        if (mi != null) {

            if (mi.type != null) {
                if (mi.type.equalsIgnoreCase("video")) {
                    this.updateWatchedBar(mi);
                }
            }

            if (mediaInfo != null) {
                mediaInfo.duration = mi.duration;
                mediaInfo.currentPlayPosition = mi.currentPlayPosition;
            } else {
                this.setMediaInfo(mi);
            }

            this.updateTileViews();

            // adjust image
            try {
                if (mediaInfo.thumbnails != null) {
                    String url = "";

                    if (mediaInfo.type != null) {
                        if (mediaInfo.type.equalsIgnoreCase("show")) {
                            url = mediaInfo.thumbnails.getImageByType("main");
                            if (url == null || url.equals("")) {
                                url = mediaInfo.thumbnails.getImageByType("mvpd");
                            }
                        } else if (mediaInfo.type.equalsIgnoreCase("video")) {
                            url = mediaInfo.thumbnails.getImageByType("1x1");
                        }
                    }

                    if (url == null || url.equals("")) {
                        url = mediaInfo.thumbnails.getImage();
                    }
                    this.setImageURL(url);
                } else if (mediaInfo.image != null) {
                    this.setImageURL(mediaInfo.image);
                }

                if (mi.viewType == TileType.SHOW) {
                    episodeText.setVisibility(View.GONE);
                }

            } catch (NullPointerException ex) {
                rootView.findViewById(R.id.thumbImageContainer).setBackgroundColor(getResources().getColor(R.color.fav_cell_color));
                rootView.findViewById(R.id.thumbImageContainer).setClickable(false);
            }

        }

    }

    /**
     * Binding needs an inflated layout (thumbImage is set only on attach), a normal tile and media
     * info; otherwise nothing happens and the next attach binds instead.
     */
    private void updateTileViews() {
        if (thumbImage != null && !isMoreTile && mediaInfo != null) {

            // Each route path has its own binder. For an unlisted path, viewType is cleared and no
            // text is bound.
            switch (mediaInfo.path) {
                case COLLECTION:
                    bindEpisodeViews();
                    break;
                case SHOWS:
                    bindShowsViews();
                    break;
                case LIVE:
                    bindLiveViews();
                    break;
                case SHOW:
                case ESPANOL: // espanol uses same views as shows
                    bindShowViews();
                    break;
                case GAMES:
                    bindGameViews();
                    break;
                default:
                    mediaInfo.viewType = null;
                    break;
            }

            // The lock shows only for access level 1, with no pending count, under the two brands
            // checked. Locked tiles also get black overlay alpha 0xb3 (179 of 255, about 70%);
            // unlocked ones get 0x59 (89 of 255, about 35%).
            if ((mediaInfo.accesslevel == 1) && // accesslevel == 1 means locked
                (Global.pendingCount == 0) &&
                    ((Global.brandKey == Global.NetworkCode.DISNEY_XD.getCode()) || (Global.brandKey == Global.NetworkCode.DISNEY_CHANNEL.getCode()))) { // XD or DC branded

                lockedThumb.setVisibility(View.VISIBLE);

                // only do this when NOT a SHOWS or LIVE tile
                if (mediaInfo.path != RoutePath.SHOWS && mediaInfo.path != RoutePath.LIVE) {
                    overlayView.setBackgroundColor(0xb3000000);
                }
            } else {
                lockedThumb.setVisibility(View.GONE);

                // only do this when NOT a SHOWS or LIVE tile
                if (mediaInfo.path != RoutePath.SHOWS && mediaInfo.path != RoutePath.LIVE) {
                    overlayView.setBackgroundColor(0x59000000);
                }
            }

            // Reapplies text and icon sizes to the freshly bound views, and refreshes the watched
            // bar on show and collection routes.
            onConfigurationChanged(getResources().getConfiguration());

        }

    }

    /**
     * Safe to call before attach: the flag is stored and onAttachedToWindow applies it once
     * rootView exists.
     */
    public void makeBackgroundTransparent() {
        pendingOverlay = true;
        if (rootView != null) {
            rootView.findViewById(R.id.thumbImageContainer).setBackgroundColor(Color.parseColor("#00000000"));
        }

    }

    /**
     * Only has an effect after attach. The bitmap goes into a new full-size ImageView added to the
     * thumb image's parent, and the network image is hidden.
     */
    public void setThumbBitmap(Bitmap thumbBitmap) {
        if (thumbImage != null) {
            ViewGroup parent = (ViewGroup) thumbImage.getParent();

            if (parent != null) {
                thumbBitmapView = new ImageView(Global.activity);
                thumbBitmapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                thumbBitmapView.setScaleType(ImageView.ScaleType.FIT_XY);
                parent.addView(thumbBitmapView);
                thumbImage.setVisibility(View.GONE);
                thumbBitmapView.setImageBitmap(thumbBitmap);
            }
        }
    }

    public void setImageURL(String url) {

        // The URL is stored for the next attach to load; a null URL leaves the stored one
        // unchanged. After attach, more tiles ignore the URL.
        if (url != null) imageUrl = url;
        if (thumbImage != null && !isMoreTile) {
            thumbImage.setVisibility(View.VISIBLE);
            // Volley's NetworkImageView loads the URL through the shared image loader from Global.
            thumbImage.setImageUrl(url, Global.getImageLoader());
        }

    }

    /**
     * Before attach, sectionThumb is still null, so only thumbEnabled is cleared and the hiding
     * happens at attach. After attach the info views are hidden directly.
     */
    public void hideInfoViews() {
        if (sectionThumb == null) {
            thumbEnabled = false;
        } else {
            sectionThumb.setVisibility(View.GONE);
            lockedThumb.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            showNameText.setVisibility(View.GONE);
            watchedContainer.setVisibility(GONE);
            emptyFavoriteText.setVisibility(GONE);
        }
    }

    /**
     * Does nothing before attach, since emptyFavoriteText is found only during inflation. After
     * attach it turns the tile into a placeholder with a message.
     */
    public void setEmptyFavoriteText(String text) {
        if (emptyFavoriteText != null) {
            rootView.findViewById(R.id.thumbImageContainer).setBackgroundColor(ThumbView.this.getResources().getColor(R.color.fav_cell_color));
            emptyFavoriteText.setVisibility(VISIBLE);

            DisplayMetrics metrics = this.getResources().getDisplayMetrics();

            // Screens denser than 1.6 get 17sp text; for example, density 2.0 gives 17sp and 1.5
            // gives 12sp. The padding values are raw pixels.
            if (metrics.density > 1.6) {
                emptyFavoriteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                emptyFavoriteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            emptyFavoriteText.setPadding(20, 10, 20, 10);
            emptyFavoriteText.setText(text);

            // Need to remove the focused view and it's content description
            this.rootView.setClickable(false);
            this.rootView.setFocusable(false);
            thumbImageView.setContentDescription("");
            thumbImageContainer.setContentDescription("");
            thumbImageView.setClickable(false);
            thumbImageContainer.setClickable(false);
            this.rootView.setClickable(false);
            overlayView.setClickable(false);
            infoContainer.setClickable(false);
            descriptionText.setClickable(false);

            this.setClickable(false);

        }
    }

    /**
     * Used for COLLECTION-path tiles. Title and description are shown as given, unlike
     * bindShowViews, which passes them through AppUtils.formatText.
     */
    private void bindEpisodeViews() {
        if (mediaInfo.title != null) {
            episodeText.setText(mediaInfo.title);
            episodeText.setVisibility(View.VISIBLE);
        }

        // A zero duration leaves the time text as it is.
        if (mediaInfo.duration != 0) {
            timeText.setText(AppUtils.formatDuration(mediaInfo.duration));
            timeText.setVisibility(View.VISIBLE);
        }

        // The section icon follows viewType. Game tiles also drop the dark overlay, and they hide
        // the title when they have an image.
        if (mediaInfo.viewType != null) {
            sectionThumb.setVisibility(View.VISIBLE);
            switch (mediaInfo.viewType) {
                case COLLECTION:
                    // episode
                    sectionThumb.setImageResource(R.drawable.dis_g_icon_episode_001);
                    break;
                case SHOW:
                    // short
                    sectionThumb.setImageResource(R.drawable.dis_g_icon_short_001);
                    break;
                case GAME:
                    // game
                    overlayView.setVisibility(View.GONE);
                    sectionThumb.setImageResource(R.drawable.dis_g_icon_games_001);
                    if (mediaInfo.image != null) {
                        episodeText.setVisibility(View.GONE);
                    }
                    break;
                case VIDEO:
                    // A videoType of "sf" (after trimming) picks the short icon; any other value
                    // picks the episode icon.
                    if (mediaInfo.videoType.trim().equals("sf")) {
                        sectionThumb.setImageResource(R.drawable.dis_g_icon_short_001);
                    } else {
                        sectionThumb.setImageResource(R.drawable.dis_g_icon_episode_001);
                    }
                    break;
                // For viewType values not listed, the media path is cleared.
                default:
                    mediaInfo.path = null;
                    break;
            }
        }

        // description is only shown for XD and DC
        if (mediaInfo.description != null) {
            if ((Global.brandKey == Global.NetworkCode.DISNEY_XD.getCode()) || (Global.brandKey == Global.NetworkCode.DISNEY_CHANNEL.getCode()))  {
                moreInfoIcon.setVisibility(VISIBLE);
                descriptionText.setText(mediaInfo.description);
            }
        }
    }

    /**
     * Used for SHOW and ESPANOL paths. The title also becomes the image's spoken description, and
     * a SHOW viewType removes the overlay without setting an icon.
     */
    private void bindShowViews() {
        if (mediaInfo.title != null) {
            episodeText.setText(AppUtils.formatText(mediaInfo.title));

            // Voiceover accessibility content
            thumbImageView.setContentDescription(mediaInfo.title);
            episodeText.setVisibility(View.VISIBLE);
        }

        if (mediaInfo.duration != 0) {
            timeText.setText(AppUtils.formatDuration(mediaInfo.duration));
            timeText.setVisibility(View.VISIBLE);
        }

        if (mediaInfo.viewType != null) {
            sectionThumb.setVisibility(View.VISIBLE);

            switch (mediaInfo.viewType) {
                case COLLECTION:
                    sectionThumb.setImageResource(R.drawable.dis_g_icon_episode_001);
                    break;
                case SHOW:
                    overlayView.setVisibility(View.GONE);
                    break;
                case GAME:
                    overlayView.setVisibility(View.GONE);
                    sectionThumb.setImageResource(R.drawable.dis_g_icon_games_001);
                    if (mediaInfo.image != null) {
                        episodeText.setVisibility(View.GONE);
                    }
                    break;
                case VIDEO:
                    if (mediaInfo.videoType.trim().equals("sf")) {
                        sectionThumb.setImageResource(R.drawable.dis_g_icon_short_001);
                    } else {
                        sectionThumb.setImageResource(R.drawable.dis_g_icon_episode_001);
                    }
                    break;
                default:
                    mediaInfo.path = null;
                    break;
            }
        }

        // description is only shown for XD and DC
        if (mediaInfo.description != null) {
            if ((Global.brandKey == Global.NetworkCode.DISNEY_XD.getCode()) || (Global.brandKey == Global.NetworkCode.DISNEY_CHANNEL.getCode()))  {
                moreInfoIcon.setVisibility(VISIBLE);
                descriptionText.setText(AppUtils.formatText(mediaInfo.description));
            }
        }
    }

    /**
     * The title is drawn as text only when the game has no image. The tag marks the size later
     * used by onConfigurationChanged: "FEATGAME" (24) for tiles wider than 1, "GAMES" (18)
     * otherwise.
     */
    private void bindGameViews() {
        if (mediaInfo.title != null) {
            if (mediaInfo.image == null) {
                // game NO img
                showNameText.setText(AppUtils.formatText(mediaInfo.title));
                thumbImageView.setContentDescription(mediaInfo.title);
                showNameText.setAllCaps(true);
                if (mediaInfo.width > 1) {
                    // featgame
                    showNameText.setTag("FEATGAME");
                } else {
                    // game
                    showNameText.setTag("GAMES");
                }
                showNameText.setVisibility(View.VISIBLE);
            }
        }

        // Same lock rule as updateTileViews, which also runs after this binder.
        if (Global.pendingCount == 0 && mediaInfo.accesslevel == 1 && ((Global.brandKey == Global.NetworkCode.DISNEY_XD.getCode()) || (Global.brandKey == Global.NetworkCode.DISNEY_CHANNEL.getCode()))) {
            lockedThumb.setVisibility(View.VISIBLE);
        }

        overlayView.setVisibility(View.GONE);
    }

    /**
     * The bar is hidden first and shown again only for partial progress. A zero duration leaves it
     * hidden and skips the division.
     */
    public void updateWatchedBar(MediaInfo mi) {
        if (mi != null && watchedContainer != null && !isMoreTile) {
            // the watched bar is only shown for partially watched videos
            watchedContainer.setVisibility(View.GONE);

            if (mi.duration != 0) {
                // Bar width is the tile's layout width times the watched fraction. For example,
                // position 300 of duration 1200 is 0.25, and on a 400-pixel tile that gives a
                // 100-pixel bar.
                double resume = (double) (mi.currentPlayPosition) / (double) mi.duration;
                double update = getLayoutParams().width * resume;
                ViewGroup.LayoutParams vlg = watchedContainer.getLayoutParams();
                vlg.width = (int) update;
                // Progress of 0, or of 98% and above, counts as not watched or finished, so the
                // bar stays hidden.
                if (resume < 0.98 && resume > 0) {
                    watchedContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * SHOWS tiles bind no text. updateTileViews still sets their lock icon but leaves their
     * overlay colour alone.
     */
    private void bindShowsViews() {

    }

    /**
     * Live tiles show the title in the schedule text view in place of the episode text.
     */
    private void bindLiveViews() {
        if (mediaInfo.title != null) {
            schedTitleText.setText(mediaInfo.title);
            schedTitleText.setVisibility(View.VISIBLE);
            episodeText.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike valueOrNone, these values are sent with their original case, and "none" is used when
     * a field is empty. The tracktitle is also stored in Global.sessionId, where the collection
     * and favourite trackers read it as collection_name and then clear it.
     */
    private void trackShowClick() {
        TrackingParams trackingParams = new TrackingParams(Global.activity);
        String showName = "none";
        String videoCode = "none";
        String clipName = "none";
        String clipCategory = "none";
        String thumbnailUrl = "none";
        String position = "none";

        trackingParams.put("track_type", "link");

        if (mediaInfo != null) {
            if (!TextUtils.isEmpty(mediaInfo.tracktitle)) {
                showName = mediaInfo.tracktitle;
            }
            if (!TextUtils.isEmpty(mediaInfo.clipcategory)) {
                clipCategory = mediaInfo.clipcategory;
            }

            if (!TextUtils.isEmpty(mediaInfo.trackcode)) {
                videoCode = mediaInfo.trackcode;
            }
            if (!TextUtils.isEmpty(mediaInfo.title)) {
                clipName = mediaInfo.title;
            }
            if (!TextUtils.isEmpty(mediaInfo.image)) {
                thumbnailUrl = mediaInfo.image;
            }
            position = String.valueOf(mediaInfo.tilegroupposition);

            Global.sessionId = mediaInfo.tracktitle;
        }

        trackingParams.put("position", position);
        trackingParams.put("thumbnail_url", thumbnailUrl);
        trackingParams.put("video_show_name", showName);
        trackingParams.put("video_code", videoCode);
        trackingParams.put("clip_name", clipName);
        trackingParams.put("clip_category", clipCategory);

        TrackingManager.getInstance().trackPageEvent(TrackingManager.PageEvent.SHOWS, trackingParams);
    }

    private void trackCollectionClick() {
        TrackingParams trackingParams =  new TrackingParams(Global.activity);
        trackingParams.put("track_type", "link");

        // Global.sessionId, set by an earlier show click, is used once as the collection name and
        // then cleared, so a second collection click reports "none".
        if (mediaInfo != null) {
            String collectionName = "none";
            if (!TextUtils.isEmpty(Global.sessionId)) {
                collectionName = Global.sessionId;
                Global.sessionId = "";
            }

            String showtitle = "none";
            if (!TextUtils.isEmpty(mediaInfo.showtitle)) {
                showtitle = mediaInfo.showtitle;
            }

            String tilegroupname = "none";
            if (!TextUtils.isEmpty(mediaInfo.tilegroupname)) {
                tilegroupname = mediaInfo.tilegroupname;
            }

            String tilegroupposition = "none";
            if (!TextUtils.isEmpty(String.valueOf(mediaInfo.tilegroupposition))) {
                tilegroupposition = String.valueOf(mediaInfo.tilegroupposition);
            }

            trackingParams.put("collection_name", collectionName);
            trackingParams.put("video_show_name", showtitle);
            trackingParams.put("tile_group_name", tilegroupname);
            trackingParams.put("tile_group_position", tilegroupposition);

            String videoCode = valueOrNone(mediaInfo.trackcode);
            trackingParams.put("video_code", videoCode);

            String clipName = valueOrNone(mediaInfo.title);
            trackingParams.put("clip_name", clipName);

            String clipCategory = valueOrNone(mediaInfo.clipcategory);
            trackingParams.put("clip_category", clipCategory);
        }

        // AppUtils.addMediaInfo runs even when mediaInfo is null, after the fields set above.
        trackingParams = AppUtils.addMediaInfo(trackingParams, mediaInfo);
        TrackingManager.getInstance().trackPageEvent(TrackingManager.PageEvent.COLLECTION, trackingParams);
    }

    /**
     * Sends a link event named after the tile group. For example, tilegroupname "Heroes" gives
     * "favorites:Heroes:tilegroup", and null media or an empty name gives
     * "favorites:none:tilegroup".
     */
    private void trackFavoriteClick() {
        TrackingParams trackingParams =  new TrackingParams(Global.activity);
        String trackName = "none";
        trackingParams.put("track_type", "link");

        Log.d("ThumbView", "Tracking favorite");

        if (mediaInfo != null) {
            String collectionName = "none";
            if (!TextUtils.isEmpty(Global.sessionId)) {
                collectionName = Global.sessionId;
                Global.sessionId = "";
            }

            String showtitle = "none";

            if (!TextUtils.isEmpty(mediaInfo.showtitle)) {
                showtitle = mediaInfo.showtitle;
            }

            String tilegroupname = "none";
            if (!TextUtils.isEmpty(mediaInfo.tilegroupname)) {
                tilegroupname = mediaInfo.tilegroupname;
            }

            String tilegroupposition = "none";
            if (!TextUtils.isEmpty(String.valueOf(mediaInfo.tilegroupposition))) {
                tilegroupposition = String.valueOf(mediaInfo.tilegroupposition);
            }

            trackingParams.put("collection_name", collectionName);
            trackingParams.put("video_show_name", showtitle);
            trackName = tilegroupname;
            trackingParams.put("tile_group_name", trackName);
            String image = valueOrNone(mediaInfo.image);
            trackingParams.put("thumbnail_url", image);
            trackingParams.put("tile_group_position", tilegroupposition);

            String videoCode = valueOrNone(mediaInfo.trackcode);
            trackingParams.put("video_code", videoCode);

            String clipName = valueOrNone(mediaInfo.title);
            trackingParams.put("clip_name", clipName);

            String clipCategory = valueOrNone(mediaInfo.clipcategory);
            trackingParams.put("clip_category", clipCategory);
        }

        trackingParams = AppUtils.addMediaInfo(trackingParams, mediaInfo);
        TrackingManager.getInstance().trackLinkEvent("o", "favorites:" + trackName + ":tilegroup", trackingParams);
    }

    /**
     * Same field set as the collection tracker, minus the session-based collection name and tile
     * group name, plus thumbnail_url; it is reported as the ESPANOL page event.
     */
    private void trackEspanolClick() {
        TrackingParams trackingParams =  new TrackingParams(Global.activity);

        trackingParams.put("track_type", "link");

        if (mediaInfo != null) {
            String position = "none";

            if (!TextUtils.isEmpty(String.valueOf(mediaInfo.tilegroupposition))) {
                position = String.valueOf(mediaInfo.tilegroupposition);
            }

            String showtitle = valueOrNone(mediaInfo.showtitle);
            trackingParams.put("video_show_name", showtitle);

            String image = valueOrNone(mediaInfo.image);
            trackingParams.put("thumbnail_url", image);

            trackingParams.put("tile_group_position", position);

            String videoCode = valueOrNone(mediaInfo.trackcode);

            trackingParams.put("video_code", videoCode);

            String clipName = valueOrNone(mediaInfo.title);
            trackingParams.put("clip_name", clipName);

            String clipCategory = valueOrNone(mediaInfo.clipcategory);
            trackingParams.put("clip_category", clipCategory);
        }

        trackingParams = AppUtils.addMediaInfo(trackingParams, mediaInfo);
        TrackingManager.getInstance().trackPageEvent(TrackingManager.PageEvent.ESPANOL, trackingParams);
    }

    /**
     * Reports a show-details page event with the tile group name and position.
     */
    private void trackShowDetailsClick() {
        TrackingParams trackingParams = new TrackingParams(Global.activity);

        trackingParams.put("track_type", "link");

        if (mediaInfo != null) {
            String appVersion = "none";
            if (!TextUtils.isEmpty(Global.appVersion)) {
                appVersion = Global.appVersion;
            }

            String tilegroupname = "none";
            if (!TextUtils.isEmpty(mediaInfo.tilegroupname)) {
                tilegroupname = mediaInfo.tilegroupname;
            }

            String tilegroupposition = "none";
            if (!TextUtils.isEmpty(String.valueOf(mediaInfo.tilegroupposition))) {
                tilegroupposition = String.valueOf(mediaInfo.tilegroupposition);
            }

            trackingParams.put("video_show_name", appVersion);
            trackingParams.put("tile_group_name", tilegroupname);
            trackingParams.put("tile_group_position", tilegroupposition);
        }

        trackingParams = AppUtils.addMediaInfo(trackingParams, mediaInfo);
        TrackingManager.getInstance().trackPageEvent(TrackingManager.PageEvent.SHOWDETAILS, trackingParams);
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * The set reports its end when its last child finishes (300 ms in). The fadeOut check makes
     * sure that point has been reached, and the null check covers a listener call after detach has
     * cleared the animations.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (fadeOutAnimation != null && fadeOutAnimation.hasEnded()) {

            Log.e("[ANIM THUMBVIEW]", "ENDED");
            handleThumbClick();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Finishes a click after the highlight fade, or directly on older API levels. Both branches
     * remove the highlight view, which the listener added as the last child of the thumb image's
     * parent.
     */
    private void handleThumbClick() {

        if (isMoreTile) {

            // turn the more tile back into a normal thumb, then open the "more" page
            isMoreTile = false;

            ViewGroup vg = (ViewGroup) thumbImage.getParent();
            int numChildren = vg.getChildCount();
            ((ViewGroup) thumbImage.getParent()).removeViewAt(numChildren - 1);

            // walk up from the clicked view to the enclosing mainThumb to hide its more tile layer
            View moreTileParent = clickedView;
            while (!(moreTileParent.getId() == R.id.mainThumb)) {
                if (moreTileParent != null) { // probably dead code
                    moreTileParent = (View) moreTileParent.getParent();
                } else {
                    break;
                }
            }

            if (moreTileParent != null) {
                if (moreTileParent.findViewById(R.id.moreTileLayer) != null) {
                    moreTileParent.findViewById(R.id.moreTileLayer).setVisibility(View.GONE);
                }
            }

            // The tile now behaves as a normal thumb. Its stored image URL is loaded and the views
            // are rebound before navigating to the more page.
            isMoreTile = false;
            this.setMediaInfo(mediaInfo);
            rootView.findViewById(R.id.thumbImageContainer).setBackgroundColor(ThumbView.this.getResources().getColor(R.color.thumb_nothumb_color));
            Log.e("[THUMBVIEW]", "URL: " + imageUrl);
            this.setImageURL(imageUrl);

            trackMoreButton();

            this.updateTileViews();

            // this is the actual "More" button functionality
            if (this.moreTileData != null)
                Global.activity.navigate(RoutePath.MORETILE, moreTileData);

            // only set the flag to false at the very end
            clickInProgress = false;


        } else {
            // Removes the highlight view that the click listener added as the last child of the
            // image's parent, and allows the next click.
            ViewGroup vg = (ViewGroup) thumbImage.getParent();
            vg.removeViewAt(vg.getChildCount() - 1);
            clickInProgress = false;

            // clickType trackers take priority. When one of them has already fired, the type-based
            // trackers below are skipped, but navigation still happens.
            boolean tracked = false;
            if (!TextUtils.isEmpty(clickType) && clickType.equalsIgnoreCase("favorite")) {
                trackFavoriteClick();
                tracked = true;
            } else if (!TextUtils.isEmpty(clickType) && clickType.equalsIgnoreCase("espanol")) {
                trackEspanolClick();
                tracked = true;
            } else if (!TextUtils.isEmpty(clickType) && clickType.equalsIgnoreCase("show")) {
                trackShowDetailsClick();
                tracked = true;
            }

            if (mediaInfo != null) {
                // Media with no type is tracked by clickType only and never navigates.
                if (mediaInfo.type == null) return;

                Log.e("[THUMBVIEW]", "Click on viewType: " + mediaInfo.type);

                // The type checks compare the same string, so at most one of them matches.
                // Collections navigate without any tracking call here.
                if (mediaInfo.type.equalsIgnoreCase("video")) {
                    if (!tracked) {
                        trackCollectionClick();
                        tracked = true;
                    }
                    Global.activity.navigate(RoutePath.VIDEO, mediaInfo);
                }

                if (mediaInfo.type.equalsIgnoreCase("show")) {
                    if (!tracked) {
                        trackShowClick();
                        tracked = true;
                    }
                    Global.activity.navigate(RoutePath.SHOW, mediaInfo);
                }

                if (mediaInfo.type.equalsIgnoreCase("collection")) {
                    Global.activity.navigate(RoutePath.COLLECTION, mediaInfo);
                }

                if (mediaInfo.type.equalsIgnoreCase("game")) {
                    if (!tracked) {
                        AppUtils.trackGameClick(mediaInfo);
                    }
                    Global.activity.navigate(RoutePath.GAMEPLAY, mediaInfo);
                }
            }
        }
    }

    private void trackMoreButton() {
        TrackingParams trackingParams = getMoreButtonTrackingInfo();
        TrackingManager.getInstance().trackMoreTile(trackingParams);
    }

    /**
     * Uses routePath from the last attach, so the tile must have been attached since any detach
     * cleared it.
     */
    private TrackingParams getMoreButtonTrackingInfo() {
        TrackingParams trackingParams = new TrackingParams(getContext());

        String showName = valueOrNone(mediaInfo.showtitle);
        trackingParams.put("show_name", showName);

        String itemName = valueOrNone(mediaInfo.tracktitle);
        trackingParams.put("item_name", itemName);

        trackingParams.put("path", routePath.toString());

        String videoCode = valueOrNone(mediaInfo.trackcode);
        trackingParams.put("video_code", videoCode);

        return addClipFields(trackingParams);
    }

    /**
     * Shared by the more-button and description-toggle trackers. The position is an int and is
     * always sent as its number, for example 3 becomes "3".
     */
    private TrackingParams addClipFields(TrackingParams trackingParams) {
        String clipCategory = valueOrNone(mediaInfo.clipcategory);
        trackingParams.put("clip_category", clipCategory);

        String clipName = valueOrNone(mediaInfo.title);
        trackingParams.put("clip_name", clipName);

        String position = Integer.toString(mediaInfo.tilegroupposition);
        trackingParams.put("position", position);

        String thumbnail = valueOrNone(mediaInfo.image);
        trackingParams.put("thumbnail_url", thumbnail);

        String videoCode = valueOrNone(mediaInfo.trackcode);
        trackingParams.put("video_code", videoCode);

        return trackingParams;
    }

    /**
     * Null or empty input gives "none"; any other value is lowercased, so "Mickey" is sent as
     * "mickey".
     */
    private String valueOrNone(String string) {
        String answer = string == null || TextUtils.isEmpty(string) ? "none" : string;
        return answer.toLowerCase();
    }

    /**
     * mediaInfo must be set, since its fields are read directly.
     */
    private TrackingParams buildToggleTrackingInfo(boolean open) {
        TrackingParams params = new TrackingParams(getContext());

        String showName = valueOrNone(mediaInfo.showtitle);
        params.put("show_name", showName);

        String videoId = valueOrNone(mediaInfo.id);
        params.put("video_id", videoId);

        return addClipFields(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Also runs on every updateTileViews call, so it is where all text and icon sizes are set,
        // not only after a rotation. Sizes come from the refreshed Global metrics and
        // LayoutSetting, and are applied only when layout settings exist.
        super.onConfigurationChanged(newConfig);
        Global.refreshMetrics();
        if (Global.hasLayoutSettings()) {

            timeText.setTextSize(LayoutSetting.getComp().thumbTextSize);


            // The tags are compared by reference. They match because bindGameViews sets the same
            // string literals, which Java interns to one instance.
            if (showNameText.getTag() == "FEATGAME") {
                showNameText.setTextSize(24);
            } else if (showNameText.getTag() == "GAMES") {
                showNameText.setTextSize(18);
            } else {
                showNameText.setTextSize(LayoutSetting.getComp().thumbTitleSize);
            }

            // The favourites route uses the favourite text and title sizes. On other routes the
            // thumb sizes apply, 3 smaller when the density string starts with "1.33".
            if (Global.activity.getRoutePath() == RoutePath.FAVORITES) {

                descriptionText.setTextSize(LayoutSetting.getComp().favThumbTextSize);
                episodeText.setTextSize(LayoutSetting.getComp().favThumbTitleSize);

                String scale = String.valueOf(Global.activity.getResources().getDisplayMetrics().density);

                if (scale.startsWith("1.33")) {
                    descriptionText.setTextSize(LayoutSetting.getComp().favThumbTextSize - 3.0F);
                    episodeText.setTextSize(LayoutSetting.getComp().favThumbTitleSize - 3.0F);
                } else {
                    descriptionText.setTextSize(LayoutSetting.getComp().favThumbTextSize);
                    episodeText.setTextSize(LayoutSetting.getComp().favThumbTitleSize);
                }

            } else {
                String scale = String.valueOf(Global.activity.getResources().getDisplayMetrics().density);

                if (scale.startsWith("1.33")) {
                    descriptionText.setTextSize(LayoutSetting.getComp().thumbTextSize - 3.0F);
                    episodeText.setTextSize(LayoutSetting.getComp().thumbTitleSize - 3.0F);
                } else {
                    descriptionText.setTextSize(LayoutSetting.getComp().thumbTextSize);
                    episodeText.setTextSize(LayoutSetting.getComp().thumbTitleSize);
                }
            }

            String scale = String.valueOf(Global.activity.getResources().getDisplayMetrics().density);

            if (scale.startsWith("1.33")) {
                moreTileText.setTextSize(LayoutSetting.getComp().thumbTitleSize - 3.0F);
            } else {
                moreTileText.setTextSize(LayoutSetting.getComp().thumbTitleSize);
            }

            // Icon heights are scaled by screen height from the layout component sizes.
            sectionThumb.getLayoutParams().height = LayoutSetting.Cal(CalBy.BY_HEIGHT, LayoutSetting.getComp().thumbSection.height);
            lockedThumb.getLayoutParams().height = LayoutSetting.Cal(CalBy.BY_HEIGHT, LayoutSetting.getComp().thumbLock.height);
        }

        // refresh the watched bar on show and collection pages
        if (mediaInfo != null && (routePath == RoutePath.SHOW || routePath == RoutePath.COLLECTION)) {
            MediaInfo mi = Global.findMediaInfo(mediaInfo.id);
            this.updateWatchedBar(mi);
        }

    }
}
