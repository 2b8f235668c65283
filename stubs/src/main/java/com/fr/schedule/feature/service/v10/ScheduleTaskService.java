// Stands in for the report server host: its schedule tasks, kept in memory.
package com.fr.schedule.feature.service.v10;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScheduleTaskService {

    private static final ScheduleTaskService INSTANCE = new ScheduleTaskService();

    private final Map<String, Task> tasks = new ConcurrentHashMap<String, Task>();

    public static ScheduleTaskService getInstance() {
        return INSTANCE;
    }

    public void addTask(String name, String description) {
        tasks.put(name, new Task(description));
    }

    public Task findTaskByName(String name) {
        return name == null ? null : tasks.get(name);
    }

    public static class Task {

        private final String taskDescription;

        Task(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public String getTaskDescription() {
            return taskDescription;
        }
    }
}
