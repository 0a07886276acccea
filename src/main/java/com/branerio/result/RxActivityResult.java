package com.branerio.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Starts an activity for its result from any Context and hands the result Intent on as an
 * Observable: a bare {@link ResultActivity} starts the target and reports what comes back.
 */
public final class RxActivityResult {
    static PublishSubject<Intent> pending;

    private RxActivityResult() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private Bundle extras;
        private boolean isDialog;

        Builder(Context context) {
            this.context = context;
        }

        public Builder withExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** True when the target is shown as a dialog, so the bare activity starts without a transition. */
        public Builder withFlag(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Observable<Intent> forIntent(final Intent intent) {
            if (extras != null) {
                intent.putExtras(extras);
            }
            PublishSubject<Intent> subject = PublishSubject.create();
            pending = subject;
            Intent start = new Intent(context, ResultActivity.class)
                    .putExtra(ResultActivity.EXTRA_TARGET, intent)
                    .putExtra(ResultActivity.EXTRA_DIALOG, isDialog);
            if (!(context instanceof Activity)) {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(start);
            return subject;
        }
    }

    public static class ResultActivity extends Activity {
        static final String EXTRA_TARGET = "target";
        static final String EXTRA_DIALOG = "dialog";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getIntent().getBooleanExtra(EXTRA_DIALOG, false)) {
                overridePendingTransition(0, 0);
            }
            if (savedInstanceState == null) {
                startActivityForResult((Intent) getIntent().getParcelableExtra(EXTRA_TARGET), 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            PublishSubject<Intent> subject = pending;
            pending = null;
            if (subject != null) {
                if (resultCode == RESULT_OK) {
                    subject.onNext(data == null ? new Intent() : data);
                }
                subject.onCompleted();
            }
            finish();
        }
    }
}
