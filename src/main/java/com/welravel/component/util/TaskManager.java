/*
 * Holds one process-wide FIFO queue of string tasks. Callers append a batch with addTaskList, read
 * the head with getTaskListFirst and drop it with removeTaskListFirst. The size recorded at the
 * last append stays fixed while items are removed, so current and total sizes can be compared to
 * track progress. clearTask empties the queue and resets the total.
 */
package com.welravel.component.util;

import java.util.LinkedList;
import java.util.List;

/**
 * 临时任务队列
 */
public class TaskManager {

    private static volatile TaskManager taskManager;

    // 任务队列
    private LinkedList<String> mTaskList = new LinkedList<>();
    /**
     * Set to the whole queue length after each append, leftovers included, and unchanged by
     * removals.
     */
    private int mTotalListSize;

    private TaskManager() {

    }

    /**
     * 单例模式
     */
    public synchronized static TaskManager getInstance() {
        if(taskManager == null) {
            synchronized (TaskManager.class) {
                if(taskManager == null) {
                    taskManager = new TaskManager();
                }
            }
        }
        return taskManager;
    }

    public void addTaskList(List<String> list) {
        if (mTaskList == null) {
            mTaskList = new LinkedList<>();
        }
        // LinkedList.addAll throws NullPointerException on a null list.
        mTaskList.addAll(list);
        mTotalListSize = mTaskList.size();
    }

    public void removeTaskListFirst() {
        if (mTaskList != null && mTaskList.size() > 0) {
            // removeFirst on an empty list would throw, which the size check prevents.
            mTaskList.removeFirst();
        }
    }

    public String getTaskListFirst () {
        try {
            // An empty list throws NoSuchElementException and a list cleared to null throws
            // NullPointerException; both are caught and give null.
            return mTaskList.getFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCurrentTaskListSize() {
        int size = 0;
        if (mTaskList != null && mTaskList.size() > 0) {
            size = mTaskList.size();
        }
        return size;
    }

    public int getTotalTaskListSize () {
        return mTotalListSize;
    }

    public List<String> getAllList() {
        // Returns the live queue, not a copy, and null after clearTask has run on a non-empty
        // queue.
        return mTaskList;
    }

    public void clearTask() {
        if (mTaskList != null && mTaskList.size() > 0) {
            mTaskList.clear();
            // The queue is set to null only when it held items; addTaskList creates a new one on
            // the next append.
            mTaskList = null;
        }
        mTotalListSize = 0;
    }
}
