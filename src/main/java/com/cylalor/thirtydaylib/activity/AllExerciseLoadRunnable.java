/*
 * Loads the sorted exercises into the activity, then messages its handler so setupList runs only
 * after the list is in place.
 */
package com.cylalor.thirtydaylib.activity;

class AllExerciseLoadRunnable implements Runnable{

    final AllExerciseActivity activity;

    AllExerciseLoadRunnable(AllExerciseActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        // 加载所有动作
        activity.exercises = activity.getSortedExercises();

        activity.handler.sendEmptyMessage(0);
    }

}
