package com.quavitia.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Settings go into mBuilder rather than into this dialog. show() builds and shows a separate
 * AlertDialog from them, so this instance itself is never displayed.
 */
@SuppressWarnings("unused")
public class SimpleDialog extends AlertDialog {

    private final static String LOG_TAG = "SimpleDialog";
    AlertDialog.Builder mBuilder;
    private final Context mContext;
    boolean mFromHtml = false;
    SpannableString mSpannableString;

    /**
     * Wrapper for AlertDialog with a set of useful methods
     *
     * @param context context is needed to build AlertDialog
     */
    public SimpleDialog(final Context context) {
        super(context);
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public SimpleDialog fromHtml(final boolean fromHtml) {
        mFromHtml = fromHtml;
        return this;
    }

    /**
     * Sets resource icon for dialog
     *
     * @param icon resource of icon
     * @return instance of this
     */
    public SimpleDialog setDialogIcon(final int icon) {
        mBuilder.setIcon(icon);
        return this;
    }

    /**
     * Sets negative button with specific listener
     *
     * @param text     button's text
     * @param listener listener for click on button
     * @return instance of this
     */
    public SimpleDialog setNegativeButton(final String text, final DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Sets negative button
     *
     * @param text button's text
     * @return instance of this
     */
    public SimpleDialog setNegativeButton(final String text) {
        mBuilder.setNegativeButton(text, null);
        return this;
    }

    /**
     * Sets positive button with specific listener
     *
     * @param text     button's text
     * @param listener listener for click on button
     * @return instance of this
     */
    public SimpleDialog setPositiveButton(final String text, final DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    /**
     * Sets positive button
     *
     * @param text button's text
     * @return instance of this
     */
    public SimpleDialog setPositiveButton(final String text) {
        mBuilder.setPositiveButton(text, null);
        return this;
    }

    /**
     * Plain text, where any HTML tags appear literally, unless fromHtml(true) was called first.
     */
    public SimpleDialog setMessage(final String message) {
        return setMessage(message, mFromHtml);
    }

    public SimpleDialog setMessage(final String message, final boolean fromHtml) {
        if (fromHtml) {
            // Html.fromHtml turns tags into spans, and SpannableString keeps those spans in the
            // text.
            mSpannableString = new SpannableString(Html.fromHtml(message));
        } else {
            mSpannableString = new SpannableString(message);
        }
        return this;
    }

    /**
     * Sets title dialog for dialog
     *
     * @param title dialog's title
     * @return instance of this
     */
    public SimpleDialog setTitle(final String title) {
        mBuilder.setTitle(title);
        return this;
    }

    /**
     * Each call creates a new TextView and a new dialog from the same builder, so calling it twice
     * shows two dialogs.
     */
    @Override
    public void show() {
        Log.i(LOG_TAG, "show()");
        final int padding = 30;
        // The message goes in a custom view instead of the builder's message so that
        // LinkMovementMethod can make links clickable.
        TextView textView = new TextView(mContext);
        textView.setAutoLinkMask(Linkify.ALL);
        textView.setText(mSpannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // setPadding takes pixels, so 30 is not scaled by screen density.
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextAppearance(mContext, android.R.style.TextAppearance_Medium);
        mBuilder.setView(textView);
        mBuilder.create().show();
    }
}
