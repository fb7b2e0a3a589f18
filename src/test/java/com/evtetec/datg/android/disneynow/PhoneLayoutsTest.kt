package com.evtetec.datg.android.disneynow

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Walks the phone app's sources: every layout a file inflates must inflate, and every view the
 * file looks up by id (findViewById) must be in one of the layouts it inflates.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLayoutsTest {

    private val sources = File("src/main/java/com/evtetec/datg/android/disneynow")
    private val layoutRef = Regex("""R\.layout\.(\w+)""")
    private val idLookup = Regex("""findViewById(?:<[^>(]*>)?\(\s*R\.id\.(\w+)""")
    private val ownLayout = Regex("""(?:setContentView\(R\.layout\.(\w+)|inflate\(R\.layout\.(\w+),\s*container|layoutRes\W+=\s*R\.layout\.(\w+)|get\(\)\s*=\s*R\.layout\.(\w+))""")

    @Test
    fun eachScreenLayoutInflatesWithTheViewsItsCodeLooksUp() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DisneyTheme)
        val resources = context.resources
        val problems = mutableListOf<String>()
        var checked = 0
        sources.walkTopDown().filter { it.isFile && (it.name.endsWith(".kt") || it.name.endsWith(".java")) }.forEach { file ->
            val text = file.readText()
            val layouts = layoutRef.findAll(text).map { it.groupValues[1] }.toSet()
            if (layouts.isEmpty()) return@forEach
            val own = ownLayout.findAll(text).map { m -> m.groupValues.drop(1).first { it.isNotEmpty() } }.toSet()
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
            idLookup.findAll(text).map { it.groupValues[1] }.toSet().forEach { name ->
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
