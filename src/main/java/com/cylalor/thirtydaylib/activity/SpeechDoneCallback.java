/*
 * Speech listener that clears the activity's ttsPending flag whenever an utterance finishes,
 * whatever its text.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.SpeechListener;

class SpeechDoneCallback implements SpeechListener {
  final DoActionsActivity activity;

  SpeechDoneCallback(DoActionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSpeechFinished(String text) {
    activity.ttsPending = false;
  }
}
