package com.renvevan.uiapp.ui.list_quiz.interface_quiz

import com.renvevan.uiapp.ui.lessons_html.ViewLessonsGrammarFragment

/**
 * Requests of the question screen to its host: show a grammar lesson, or open the feedback
 * composer with a subject ("[EXPLANATION]" or "[ERROR]") and the question as content.
 */
interface QuestionListener {
    fun onViewLessonsGrammarFragment(viewLessonsGrammarFragment: ViewLessonsGrammarFragment)
    fun onSendFeedback(subject: String, content: String?, action: String, path: String)
}
