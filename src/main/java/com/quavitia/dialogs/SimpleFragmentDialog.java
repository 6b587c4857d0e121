package com.quavitia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Content views are stacked in mContainer in the order the setters are called, then wrapped in a
 * ScrollView when the dialog is created. create(context) must run first, because until then every
 * setter silently does nothing.
 */
public class SimpleFragmentDialog extends DialogFragment {

    AlertDialog.Builder b;
    Context mContext;
    LinearLayout mContainer;
    AdView mAdView;
    int mOrientation;

    /**
     * Appends, so the image lands below whatever was added before it.
     */
    private void initImage(final int imageResId) {
        if (mContext != null) {
            if (mContainer != null) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(imageResId);
                mContainer.addView(imageView);
            }
        }
    }

    /**
     * Builds the same padded, link-enabled TextView as SimpleDialog.show() and appends it to the
     * container.
     */
    private void initMessage(final SpannableString spannableString) {
        if (mContext != null) {
            if (mContainer != null) {
                final int padding = 30;
                TextView textView = new TextView(mContext);
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setText(spannableString);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextAppearance(mContext, android.R.style.TextAppearance_Medium);
                mContainer.addView(textView);
            }
        }
    }

    /**
     * Add view to dialog window
     *
     * @param view view to add
     * @return instance of this
     */
    public SimpleFragmentDialog addView(final View view) {
        if (mContainer != null) {
            mContainer.addView(view);
        }
        return this;
    }

    /**
     * Create dialog. This method has to be called before going to use dialog
     *
     * @return instance of this
     */
    public SimpleFragmentDialog create(final @NonNull Context context) {
        // Layout of dialog's window
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);

        // Set context for alert dialog
        mContext = context;

        // Screen portrait or landscape
        mOrientation = context.getResources().getConfiguration().orientation;

        // Returns instance of builder for alert dialog
        b = new AlertDialog.Builder(context);
        // Calling create() again discards every view and builder setting made so far. mOrientation
        // is read only here, so a rotation after this point does not move the ad.
        return this;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final @Nullable Bundle savedInstanceState) {
        // An instance on which create() never ran, such as one the system re-creates, has none of
        // these fields and falls back to the default dialog.
        if (mContext != null) {    // Return alert dialog after create() was called
            if (b != null) {
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The ScrollView lets content taller than the screen scroll. It wraps the
                // container, which already holds every view added so far.
                ScrollView scrollView = new ScrollView(mContext);
                scrollView.setLayoutParams(layoutParams);
                scrollView.addView(mContainer);
                b.setView(scrollView);
                return b.create();
            }
        }
        return super.onCreateDialog(savedInstanceState);   // Otherwise as is
    }

    @Override
    public void onDestroy() {
        // Releases the ad's resources before the fragment itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The ad pauses before the fragment does.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after the fragment has resumed.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Sets unique ID for Ad. This has to be called after create() and before show()
     *
     * @param adUnitId ad unit id of the banner
     * @return instance of this
     */
    public SimpleFragmentDialog setAdUnitId(final String adUnitId) {
        // A null id leaves the dialog without an ad, and so does calling this before create().
        if (adUnitId != null) {
            if (mContainer != null) {
                mAdView = new AdView(mContext);
                mAdView.setAdSize(AdSize.LARGE_BANNER);
                mAdView.setAdUnitId(adUnitId);
                int index;
                // In portrait the ad goes second, after the first view added, or first while the
                // container is still empty; in landscape it goes on top.
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    index = Math.min(1, mContainer.getChildCount());
                } else {
                    index = 0;
                }
                AdRequest adRequest = new AdRequest
                        .Builder()
                        .build();
                // Loading starts now, before the dialog is shown.
                mAdView.loadAd(adRequest);
                mContainer.addView(mAdView, index);
            }
        }
        return this;
    }

    /**
     * Sets resource icon for dialog
     *
     * @param resid resource of icon
     * @return instance of this
     */
    public SimpleFragmentDialog setIcon(final int resid) {
        if (b != null) {
            b.setIcon(resid);
        }
        return this;
    }

    /**
     * Set image for dialog
     *
     * @param drawableResId image's resource
     * @return instance of this
     */
    public SimpleFragmentDialog setImage(final int drawableResId) {
        initImage(drawableResId);
        return this;
    }

    /**
     * Sets message for dialog
     *
     * @param text message's text
     * @return instance of this
     */
    public SimpleFragmentDialog setMessage(final String text, final boolean useHtml) {
        SpannableString spannableString;
        if (useHtml) {
            // The text is added to the container at once, so calling this twice shows two
            // messages.
            spannableString = new SpannableString(Html.fromHtml(text));
        } else {
            spannableString = new SpannableString(text);
        }
        initMessage(spannableString);
        return this;
    }

    /**
     * Sets negative button with specific listener
     *
     * @param text     button's text
     * @param listener listener for click on button
     * @return instance of this
     */
    public SimpleFragmentDialog setNegativeButton(final String text, final DialogInterface.OnClickListener listener) {
        if (b != null) {
            b.setNegativeButton(text, listener);
        }
        return this;
    }

    /**
     * Sets positive button with specific listener
     *
     * @param text     button's text
     * @param listener listener for click on button
     * @return instance of this
     */
    public SimpleFragmentDialog setPositiveButton(final String text, final DialogInterface.OnClickListener listener) {
        if (b != null) {
            b.setPositiveButton(text, listener);
        }
        return this;
    }

    /**
     * Sets title dialog for dialog
     *
     * @param title dialog's title
     * @return instance of this
     */
    public SimpleFragmentDialog setTitle(final String title) {
        if (b != null) {
            b.setTitle(title);
        }
        return this;
    }

    /**
     * Sets positive button
     *
     * @param text button's text
     * @return instance of this
     */
    public SimpleFragmentDialog setPositiveButton(final String text) {
        if (b != null) {
            b.setPositiveButton(text, null);
        }
        return this;
    }

    /**
     * Shorthand for plain text.
     */
    public SimpleFragmentDialog setMessage(final String message) {
        return setMessage(message, false);
    }
}
