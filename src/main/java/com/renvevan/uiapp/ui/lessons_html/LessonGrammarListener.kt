/*
 * Lets a host activity receive lesson fragments and show them.
 */
package com.renvevan.uiapp.ui.lessons_html

interface LessonGrammarListener {
    fun onListLessonsGrammarFragment(listLessonsGrammarFragment: ListLessonsGrammarFragment)
    fun onViewLessonsGrammarFragment(viewLessonsGrammarFragment: ViewLessonsGrammarFragment)
}
