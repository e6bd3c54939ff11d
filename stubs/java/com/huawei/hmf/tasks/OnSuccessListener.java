package com.huawei.hmf.tasks;

/** Stand-in for Huawei's task listener OnSuccessListener: receives a task's result. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
