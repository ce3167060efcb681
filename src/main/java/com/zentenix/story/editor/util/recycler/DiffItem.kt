/*
 * Gives list items an integer id; WelcomeAdapter.Item defaults it to its drawable resource id.
 */
package com.zentenix.story.editor.util.recycler

interface DiffItem {

    val id: Int
}
