package com.application.pid102935.helpers;

/**
 *  Callback that receives the result of an HTTP request run in an AsyncTask.
 *
 */
public interface OnTaskCompleted{
    void onTaskCompleted(String httpResult);
}
