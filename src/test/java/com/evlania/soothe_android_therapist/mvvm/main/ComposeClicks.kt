/*
 * Finds the first view in the hierarchy that is a ViewRootForTest and searches its semantics tree
 * depth-first, parent before children, for a node whose text list holds exactly the given string
 * and that has an OnClick action, then runs that action. The result is false when there is no such
 * root or node.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Clicks a Compose node by its text through the semantics tree (what accessibility services use),
 * since the Compose test artifacts are not on the test class path.
 */
object ComposeClicks {

    fun clickNodeWithText(root: View, text: String): Boolean {
        val owner = findComposeRoot(root) ?: return false
        val node = find(owner.semanticsOwner.rootSemanticsNode) { candidate ->
            candidate.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                candidate.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: return false
        // The action lambda is nullable, so a node with an OnClick entry but no lambda also gives
        // false; otherwise the action's own Boolean is returned.
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        if (match(node)) return node
        for (child in node.children) find(child, match)?.let { return it }
        return null
    }
}
