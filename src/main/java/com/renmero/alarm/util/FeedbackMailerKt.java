/*
 * Opens the user's choice of email app with recipients, subject and body filled in, and shows a
 * short toast when no app can take the request. sendFeedback supplies the fixed recipient list and
 * subject.
 */
package com.renmero.alarm.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renmero.alarm.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackMailerKt {
    private static final String[] feedbackRecipients = new String[]{"feedback@mail.example"};

    public static final void sendEmail(Context context, String[] receivers, String subject, CharSequence text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(receivers, "receivers");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(text, "text");

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // The message/rfc822 type narrows matching apps to those that handle email messages.
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.EMAIL", receivers);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", text);
            String title = context.getString(R.string.email_feedback_title);
            // Wrapping the intent in a chooser asks the user every time instead of going to a
            // default app.
            Intent chooser = Intent.createChooser(intent, title);
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.email_feedback_error), Toast.LENGTH_SHORT).show();
        }

    }

    public static final void sendFeedback(Context context, CharSequence text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        sendEmail(context, feedbackRecipients, "Dr. Alarm feedback", text);
    }
}
