/*
 * Uploads workout rounds to Google Fit as sessions and reports the outcome to the service handler
 * as one result code. It reads the last synced start time from preferences and walks every round
 * of every workout. For each round from this device that started after that time, it inserts a
 * session, plus a calorie data set when the calories are positive. After each successful insert
 * the stored time moves to that round's start, so a later run resumes after it. Any failure or
 * exception ends the pass with code 2.
 */
package com.dralavia.abdominalexercise.service;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppPrefs;
import unnamed.WorkoutDao;

class GoogleFitSyncRunnable implements Runnable {

    final GoogleFitService service;

    GoogleFitSyncRunnable(GoogleFitService googleFitService) {
        this.service = googleFitService;
    }

    @Override
    public void run() {
        try {
            // When the client is null or not connected, nothing runs and no result code is posted,
            // so the handler does not stop the service from here.
            if (this.service.googleApiClient != null && this.service.googleApiClient.isConnected()) {
                // A missing value reads as 0, so on the first sync every round from this device
                // with a positive start qualifies.
                long lastUpdateTime = AppPrefs.getLong2(this.service, "google_fit_last_update_time", Long.valueOf(0L));
                List<Workout> workouts = WorkoutDao.getAllWorkouts(this.service, true);
                String deviceId = DeviceUtils.getDeviceId();
                boolean hasData = false;
                boolean success = true;
                for (Workout workout : workouts) {
                    if (!success) {
                        break;
                    }
                    ArrayList<Round> rounds = workout.getRounds();
                    for (int i = 0; i < rounds.size(); i++) {
                        Round round = rounds.get(i);
                        // Only upload rounds recorded on this device since the last sync
                        if (round.start > lastUpdateTime && deviceId.equals(round.fromDeviceID)) {
                            System.out.println("==start==" + this.service.formatTime(round.start));
                            System.out.println("==end==" + this.service.formatTime(round.end));
                            Session.Builder sessionBuilder = new Session.Builder();
                            sessionBuilder.setActivity("calisthenics");
                            sessionBuilder.setName(this.service.getString(R.string.app_name));
                            sessionBuilder.setStartTime(round.start, TimeUnit.MILLISECONDS);
                            sessionBuilder.setDescription(this.service.getString(R.string.app_name));
                            sessionBuilder.setIdentifier(this.service.formatTime(round.start));
                            sessionBuilder.setEndTime(round.end, TimeUnit.MILLISECONDS);
                            Session session = sessionBuilder.build();
                            SessionInsertRequest.Builder requestBuilder = new SessionInsertRequest.Builder();
                            requestBuilder.setSession(session);
                            // Rounds with zero or negative calories are sent as a bare session
                            // with no data set.
                            if (Double.compare(round.calories, 0.0d) > 0) {
                                DataSource.Builder dataSourceBuilder = new DataSource.Builder();
                                dataSourceBuilder.setAppPackageName(this.service.getPackageName());
                                dataSourceBuilder.setDataType(DataType.TYPE_CALORIES_EXPENDED);
                                dataSourceBuilder.setType(DataSource.TYPE_RAW);
                                DataSet dataSet = DataSet.create(dataSourceBuilder.build());
                                DataPoint dataPoint = dataSet.createDataPoint();
                                dataPoint.setTimestamp(round.end, TimeUnit.MILLISECONDS);
                                // The calorie point spans the active sport time from the round
                                // start, while its timestamp is the round end; for example, start
                                // 10000 and sport time 600000 give the interval 10000 to 610000.
                                dataPoint.setTimeInterval(round.start, round.start + round.getSportTime(), TimeUnit.MILLISECONDS);
                                dataPoint.getValue(Field.FIELD_CALORIES).setFloat((float) round.calories);
                                dataSet.add(dataPoint);
                                requestBuilder.addDataSet(dataSet);
                            }
                            SessionInsertRequest request = requestBuilder.build();
                            // await blocks this thread for up to one minute per round; a timeout
                            // yields a status that is not a success and is handled like a failed
                            // insert.
                            if (Fitness.SessionsApi.insertSession(this.service.googleApiClient, request).await(1L, TimeUnit.MINUTES).isSuccess()) {
                                // lastUpdateTime also moves forward within the pass, so later
                                // rounds are compared against the newest uploaded start: with a
                                // stored 1000 and rounds starting 1500, 1200 and 2000, the 1500
                                // and 2000 rounds upload and the 1200 round is skipped.
                                lastUpdateTime = round.start;
                                AppPrefs.setLong(this.service, "google_fit_last_update_time", Long.valueOf(lastUpdateTime));
                                hasData = true;
                            } else {
                                // hasData is set on failure too, so a failed upload reports 2
                                // rather than 3.
                                hasData = true;
                                success = false;
                                // Stops this pass; the remaining workouts are not visited, and
                                // success stays false, so the result is 2.
                                break;
                            }
                        }
                    }
                }
                System.out.println("hasData==" + hasData);
                // The result is 3 if no round qualified, 1 if every attempted insert succeeded,
                // and 2 otherwise.
                if (!hasData) {
                    this.service.handler.sendEmptyMessage(3);
                } else if (success) {
                    this.service.handler.sendEmptyMessage(1);
                } else {
                    this.service.handler.sendEmptyMessage(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from reading workouts or building requests, reports 2;
            // rounds inserted before it keep their stored time, so they are not resent next run.
            this.service.handler.sendEmptyMessage(2);
        }
    }
}
