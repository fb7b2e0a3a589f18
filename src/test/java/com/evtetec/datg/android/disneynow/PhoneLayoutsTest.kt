package com.evtetec.datg.android.disneynow

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evtetec.datg.nebula.config.Guardians
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.FileSystems

/**
 * Walks the phone app's sources: every layout a file inflates must inflate, and every view the
 * file looks up by id (findViewById) must be in the layouts its screen shows: its own (content
 * view, page, view stub), its superclasses' own, or, for a view holder or view that inflates
 * nothing, the layouts of the files that create it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLayoutsTest {

    private val sources = File("src/main/java/com/evtetec/datg/android/disneynow")
    private val layoutRef = Regex("""R\.layout\.(\w+)""")
    private val idLookup = Regex("""findViewById(?:<[^>(]*>)?\(\s*((?:[\w.]+\.)?)R\.id\.(\w+)""")
    private val ownLayout = Regex("""(?:setContentView\(R\.layout\.(\w+)|inflate\(R\.layout\.(\w+),\s*container|layoutRes\w*[^\w=]+=\s*R\.layout\.(\w+)|get\(\)\s*=\s*R\.layout\.(\w+))""")
    private val superclass = Regex("""class\s+(\w+)[^{]*?\)?\s*:\s*([\w.]+)\(""")
    private val excluded = File("excluded.txt").readLines().filter { it.isNotBlank() }.map { FileSystems.getDefault().getPathMatcher("glob:$it") }
    private val all = File("src/main/java").walkTopDown().filter { it.name.endsWith(".kt") || it.name.endsWith(".java") }
        .filter { f -> excluded.none { it.matches(File("src/main/java").toPath().relativize(f.toPath())) } }.toList()
    private val texts by lazy { all.associateWith { it.readText() } }

    private fun own(text: String) = ownLayout.findAll(text).map { m -> m.groupValues.drop(1).first { it.isNotEmpty() } }.toSet()

    /** The file of the class [name] as [file] names it: imported, or in the same package. */
    private fun classFile(file: File, text: String, name: String): File? {
        val path = Regex("""import ([\w.]+\.$name)\b""").find(text)?.groupValues?.get(1)?.replace('.', '/')
        return listOf("kt", "java").map { if (path != null) File("src/main/java/$path.$it") else File(file.parentFile, "$name.$it") }.firstOrNull { it.exists() }
    }

    /** The layouts whose views [file]'s lookups must find (see the class comment). */
    private fun screenLayouts(file: File, text: String): Set<String> {
        val layouts = own(text).toMutableSet()
        var current = file to text
        while (true) {
            val base = superclass.find(current.second)?.groupValues?.get(2)?.substringAfterLast('.') ?: break
            val baseFile = classFile(current.first, current.second, base) ?: break
            current = baseFile to baseFile.readText()
            layouts += own(current.second)
        }
        if (layouts.isEmpty() && layoutRef.find(text) == null) {
            val name = file.nameWithoutExtension
            texts.filter { (f, _) -> f != file }.toList()
                .filter { (f, t) -> Regex("""\b$name\(""").containsMatchIn(t) && classFile(f, t, name) == file }
                .forEach { (_, t) -> layouts += layoutRef.findAll(t).map { it.groupValues[1] } }
        }
        return layouts
    }

    @Test
    fun eachScreenLayoutInflatesWithTheViewsItsCodeLooksUp() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DisneyTheme)
        // as the start does: the rewards' token view loads its animations through it
        Guardians.applicationContext = context.applicationContext
        val resources = context.resources
        val problems = mutableListOf<String>()
        var checked = 0
        all.filter { it.startsWith(sources) }.forEach { file ->
            val text = texts.getValue(file)
            val own = screenLayouts(file, text)
            val layouts = layoutRef.findAll(text).map { it.groupValues[1] }.toSet() + own
            if (layouts.isEmpty()) return@forEach
            val ids = mutableSetOf<Int>()
            for (name in layouts) {
                val layoutId = resources.getIdentifier(name, "layout", context.packageName)
                if (layoutId == 0) {
                    problems += "${file.name}: no layout $name"
                    continue
                }
                try {
                    val root = FrameLayout(context)
                    inflater(context).inflate(layoutId, root, true)
                    if (name in own) collectIds(root, ids)
                    checked++
                } catch (e: Exception) {
                    var cause: Throwable = e
                    while (cause.cause != null) cause = cause.cause!!
                    problems += "${file.name}: layout $name does not inflate: $cause"
                }
            }
            // Views looked up are checked against the screen's own layout (content view or page).
            if (own.isEmpty()) return@forEach
            idLookup.findAll(text).filter { it.groupValues[1] != "android." }.map { it.groupValues[2] }.toSet().forEach { name ->
                val id = resources.getIdentifier(name, "id", context.packageName)
                if (id == 0 || id !in ids) problems += "${file.name}: no view $name in ${own.joinToString()}"
            }
        }
        assertTrue("no phone layout found", checked > 0)
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    /**
     * Inflates the phone's own view classes that are not in the build yet (their source stands in
     * src/main/java, the phone part is still on the exclusion list) as a plain FrameLayout with the
     * same attributes; once the phone code compiles, the real class is inflated.
     */
    private fun inflater(context: Context) = LayoutInflater.from(context).cloneInContext(context).apply {
        factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                onCreateView(name, context, attrs)

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
                if (!name.startsWith("com.evtetec.datg.android.disneynow.")) return null
                if (runCatching { Class.forName(name) }.isSuccess) return null
                val source = "src/main/java/" + name.replace('.', '/')
                return if (File("$source.kt").exists() || File("$source.java").exists()) FrameLayout(context, attrs) else null
            }
        }
    }

    private fun collectIds(view: View, into: MutableSet<Int>) {
        if (view.id != View.NO_ID) into += view.id
        if (view is ViewGroup) (0 until view.childCount).forEach { collectIds(view.getChildAt(it), into) }
    }
}
