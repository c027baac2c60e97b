/*
 * Feeds a RecyclerView from a list the caller owns, drawing each language's name and check mark
 * and passing taps to the listener.
 */
package com.android.inputmethod.latin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.latin.databinding.LayoutLanguageItemBinding
import com.android.inputmethod.latin.interfaces.OnAdapterItemClickListener
import com.android.inputmethod.latin.model.LanguageModel

/**
 * One row a language; the selected one carries the check mark, and a tap hands the row's language
 * to the listener.
 */
class LanguageAdapter(
    private val context: Context,
    private val languages: ArrayList<LanguageModel>,
    private val listener: OnAdapterItemClickListener
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    class ViewHolder(val binding: LayoutLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot stays false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutLanguageItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.tvLanguageName.text = language.languageName
        /**
         * GONE rather than INVISIBLE, so unselected rows leave no gap where the mark would be.
         */
        holder.binding.ivLanguageSelected.visibility =
            if (language.isSelected) View.VISIBLE else View.GONE
        /**
         * Set anew on every bind, so a recycled row reports the language now at its position.
         */
        holder.binding.root.setOnClickListener { listener.onAdapterItemClick(language) }
    }

    /**
     * Read live from the shared list, so the caller must notify the adapter after changing it.
     */
    override fun getItemCount(): Int = languages.size
}
