/*
 * Shows a confirm-or-cancel dialog built from four strings passed in the fragment arguments. The
 * companion's show or showDailog puts the title, content and both button labels into a Bundle,
 * attaches the Callback to the new instance, and shows it under a tag made from its hash code.
 * onViewCreated reads those arguments through the lazy properties. It hides the title and any
 * button whose text is empty, and wires each button to dismiss the dialog and then report the
 * choice.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.getDimen;
import com.velvera.base.util.getString;
import com.velvera.base.util.gone;
import com.velvera.base.util.visible;

import app.res2.DimenRes2;
import app.res2.LayoutIds;
import app.res2.ResourceIds2;
import app.res2.ViewIds;

final class NAskDialog : BaseDialog() {

    /**
     * Each lazy read runs on first access, in onViewCreated, after the companion has set the
     * arguments; with no arguments all four are null.
     */
    private val title: String? by lazy {
        arguments?.getString("title")
    }

    private val content: String? by lazy {
        arguments?.getString("content")
    }

    private val positive: String? by lazy {
        arguments?.getString("positive")
    }

    private val negative: String? by lazy {
        arguments?.getString("negative")
    }

    /**
     * Held on the instance rather than in the arguments, so an instance the system re-creates from
     * its arguments has no callback, and its buttons only dismiss.
     */
    private var callback: Callback? = null

    private var outSide = false

    override fun getLayout(): Int = LayoutIds.dialog_ask

    override fun getMargin(): Int {
        return DimenRes2.dialogMargin.getDimen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (title.isNullOrEmpty()) {
            view.findViewById<TextView>(ViewIds.titleText).gone()
        } else {
            view.findViewById<TextView>(ViewIds.titleText).visible()
            view.findViewById<TextView>(ViewIds.titleText).text = title
        }
        view.findViewById<TextView>(ViewIds.contentText).text = content
        view.findViewById<TextView>(ViewIds.negativeText).text = negative
        // The dialog is dismissed before onNegative is called; with a null callback the tap just
        // closes it.
        view.findViewById<TextView>(ViewIds.negativeText).setOnClickListener {
            dismiss()
            callback?.onNegative()
        }
        view.findViewById<TextView>(ViewIds.positiveText).text = positive
        view.findViewById<TextView>(ViewIds.positiveText).setOnClickListener {
            dismiss()
            callback?.onPositive()
        }

        // An empty or null label hides the whole card, so passing an empty negative string gives a
        // single-button dialog.
        if (negative.isNullOrEmpty()) {
            view.findViewById<CardView>(ViewIds.negativeCard).gone()
        } else {
            view.findViewById<CardView>(ViewIds.negativeCard).visible()
        }

        if (positive.isNullOrEmpty()) {
            view.findViewById<CardView>(ViewIds.positiveCard).gone()
        } else {
            view.findViewById<CardView>(ViewIds.positiveCard).visible()
        }

        // outSide stays false throughout this class, so neither a back press nor a tap outside the
        // dialog closes it.
        isCancelable = outSide
        dialog?.setCanceledOnTouchOutside(outSide)
    }

    interface Callback {

        fun onPositive()

        fun onNegative()
    }

    companion object {

        fun show(
            context: Context,
            title: String,
            content: String,
            callback: Callback
        ) {
            showDailog(
                context,
                title,
                content,
                ResourceIds2.confirm.getString(),
                ResourceIds2.cancel.getString(),
                callback
            )
        }

        fun showDailog(
            context: Context,
            title: String,
            content: String,
            positive: String,
            negative: String,
            callback: Callback
        ) {
            (context as? FragmentActivity)?.let {
                val fragment = NAskDialog().apply {
                    this.callback = callback
                    arguments = Bundle().apply {
                        putString("title", title)
                        putString("content", content)
                        putString("positive", positive)
                        putString("negative", negative)
                    }
                }
                // Does nothing when context isn't a FragmentActivity. The hash-code tag differs
                // for each instance, so repeated calls can stack several dialogs.
                fragment.show(it.supportFragmentManager, fragment.hashCode().toString())
            }
        }
    }
}
