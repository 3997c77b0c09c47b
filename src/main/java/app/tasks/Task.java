/*
 * Abstract task API: callers register success, failure or completion listeners, optionally with an
 * Executor to run them on, and poll completion, success, result or exception.
 */
package app.tasks;

import app.taskimpl.InternalTask;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public abstract class Task {
    /**
     * Every add method returns an InternalTask rather than Task; addOnCompleteListener exists only
     * with an Executor.
     */
    public abstract InternalTask addOnSuccessListener(OnSuccessListener listener);
    public abstract InternalTask addOnSuccessListener(Executor executor, OnSuccessListener listener);
    public abstract InternalTask addOnFailureListener(OnFailureListener listener);
    public abstract InternalTask addOnFailureListener(Executor executor, OnFailureListener listener);
    public abstract InternalTask addOnCompleteListener(Executor executor, OnCompleteListener listener);
    public abstract Exception getException();
    public abstract boolean isComplete();
    public abstract boolean isSuccessful();
    public abstract Object getResult();
}
