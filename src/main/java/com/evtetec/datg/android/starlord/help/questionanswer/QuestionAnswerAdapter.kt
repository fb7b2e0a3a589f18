/*
 * Shows a help issue's questions and answers in a RecyclerView, reading both the list and the row
 * layout from the presenter rather than holding its own copy. onCreateViewHolder inflates
 * presenter.layoutID, ViewHolder looks up the question and answer TextViews once per row, and
 * onBindViewHolder hands the item at each position to bindView, which turns both HTML strings into
 * styled text.
 */
package com.evtetec.datg.android.starlord.help.questionanswer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.fromHtml
import com.evtetec.datg.nebula.pluto.model.HelpQuestion

class QuestionAnswerAdapter(val presenter: QuestionAnswer.Presenter) : RecyclerView.Adapter<QuestionAnswerAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "QuestionAnswerAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionAnswerAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(presenter.layoutID, parent, false)
        return QuestionAnswerAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuestionAnswerAdapter.ViewHolder, position: Int) {
        bindView(holder, presenter.questions[position])
    }

    fun bindView(holder: QuestionAnswerAdapter.ViewHolder,
                 helpQuestion: HelpQuestion) {
        holder.question.text = helpQuestion.question.fromHtml()
        holder.answer.text = helpQuestion.answer.fromHtml()
    }

    /**
     * The count comes straight from the presenter's list on each call, so it follows whatever that
     * list holds when RecyclerView lays out.
     */
    override fun getItemCount(): Int {
        return presenter.questions.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = itemView.findViewById(R.id.question)
        val answer: TextView = itemView.findViewById(R.id.answer)
    }
}
