// Stand-in for Huawei HMF tasks (not served here): completion listener of a Task.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
