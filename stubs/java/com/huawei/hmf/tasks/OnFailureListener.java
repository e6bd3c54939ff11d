package com.huawei.hmf.tasks;

/** Stand-in for Huawei's task listener OnFailureListener: receives a task's failure. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
