/*
 * Collects pairs of original text and suggested correction, shows each pair as a row with a delete
 * control, and emails them all. onCreate binds the views, creates the empty list, then wires the
 * send button to HelpCorrectClickListener and the add button to AddClickListener. saveFeedback
 * clears both inputs, formats the pair with localized labels, stores it in feedbackList and adds
 * its row. sendFeedbackEmail builds the body from a language header followed by the stored
 * entries.
 */
package com.dralavia.abdominalexercise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.utils.EmailAppUtils;
import com.dralavia.abdominalexercise.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppPrefs;

public class HelpCorrectActivity extends ToolbarActivity {

    /**
     * Formatted entries in the order they were added; created empty in initFeedbackList.
     */
    ArrayList<String> feedbackList;

    /**
     * 發feedback email 看是用什語言選的
     */
    final void sendFeedbackEmail() {
        // The body starts with a localized header naming the display language of the Locale that
        // LocaleUtils.applyLanguage returns for the stored "langage_index" (default -1). The
        // non-empty entries follow, each preceded by a blank line. For example, the entries "A"
        // and "" give the header plus "\n\nA".
        StringBuffer localStringBuffer = new StringBuffer();
        Locale locale = LocaleUtils.applyLanguage(this, AppPrefs.getAppInt(this, "langage_index", -1));
        localStringBuffer.append(getString(R.string.help_correct_email_body, locale.getDisplayLanguage()));
        for (int i = 0; i < feedbackList.size(); i++) {
            // Entries built by saveFeedback always contain the labels, so only an entry set to ""
            // elsewhere is skipped here.
            if (!feedbackList.get(i).equals("")) {
                localStringBuffer.append("\n\n");
                localStringBuffer.append(feedbackList.get(i));
            }
        }

        // The first attempt targets the mail app package when it is installed. On
        // ActivityNotFoundException, the same message is resent without a package.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.help_correct_email_subject, locale.getDisplayLanguage()));
            intent.putExtra(Intent.EXTRA_TEXT,
                    localStringBuffer.toString());

            if (EmailAppUtils.getInstance().isGmailInstalled(this)) {
                intent.setPackage("com.google.android.gm");
            }

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.help_correct_email_subject, locale.getDisplayLanguage()));
            intent.putExtra(Intent.EXTRA_TEXT,
                    localStringBuffer.toString());
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_correct;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.help_correct_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    EditText questionInput;
    EditText answerInput;
    LinearLayout feedbackContainer;

    public void bindViews() {
        questionInput = (EditText) findViewById(R.id.help_question_input);
        answerInput = (EditText) findViewById(R.id.help_answer_input);
        feedbackContainer = (LinearLayout) findViewById(R.id.help_feedback_list);
        sendButton = (Button) findViewById(R.id.help_send);
        addButton = (Button) findViewById(R.id.help_add);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initFeedbackList();
        setupListeners();
    }

    /**
     * Back closes the screen at once; the collected entries are not kept.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        switch (i) {
            default:
                return super.onKeyDown(i, keyevent);
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initFeedbackList() {
        feedbackList = new ArrayList<String>();
    }

    private Button sendButton;
    private Button addButton;

    /**
     * Relies on bindViews having assigned both buttons, or setOnClickListener throws.
     */
    public void setupListeners() {
        updateToolbar();
        setTitle(getString(R.string.help_correct_title));
        sendButton.setOnClickListener(new HelpCorrectClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));
    }

    /**
     * Inflating with a null parent means the row's root layout attributes from the XML are not
     * applied; addView gives it the container's defaults.
     */
    private void addFeedbackView(String paramString) {
        feedbackContainer.setVisibility(View.VISIBLE);

        LayoutInflater localLayoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        View convertView = localLayoutInflater.inflate(R.layout.item_help_feedback, null);
        TextView textView = (TextView) convertView.findViewById(R.id.help_feedback_text);
        ImageView deleteImage = (ImageView) convertView.findViewById(R.id.help_feedback_delete);

        // The listener receives both the row view and its text so it can remove the matching row
        // and entry.
        deleteImage.setOnClickListener(new ItemDeleteClickListener(this, convertView, paramString));
        textView.setText(paramString);
        feedbackContainer.addView(convertView);
    }

    /**
     * The inputs are cleared first; the values arrive as arguments, so they are not lost. For
     * example, "Hello" and "Hi" become "Hello(<original label>)\nHi(<suggestion label>)", and the
     * same string goes to both the list and the new row.
     */
    final void saveFeedback(String question, String answer) {
        questionInput.setText("");
        answerInput.setText("");

        StringBuffer localStringBuffer = new StringBuffer();
        localStringBuffer.append(question);
        localStringBuffer.append("(");
        localStringBuffer.append(getString(R.string.help_correct_original));
        localStringBuffer.append(")");
        localStringBuffer.append("\n");
        localStringBuffer.append(answer);
        localStringBuffer.append("(");
        localStringBuffer.append(getString(R.string.help_correct_suggestion));
        localStringBuffer.append(")");

        feedbackList.add(localStringBuffer.toString());
        addFeedbackView(localStringBuffer.toString());
    }
}
