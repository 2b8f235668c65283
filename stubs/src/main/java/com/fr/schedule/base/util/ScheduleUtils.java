// Stands in for the report server host: a task has results when the host knows the task.
package com.fr.schedule.base.util;

import com.fr.schedule.feature.service.v10.ScheduleTaskService;

public class ScheduleUtils {

    public static boolean hasTaskResult(String taskName) {
        return ScheduleTaskService.getInstance().findTaskByName(taskName) != null;
    }
}
