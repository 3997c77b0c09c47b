// Stand-in for Huawei HMF tasks (not served here): success listener of a Task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
