// Stands in for the report server host: the platform's appearance settings.
package com.fr.decision.config;

public class AppearanceConfig {

    private static final AppearanceConfig INSTANCE = new AppearanceConfig();

    public static AppearanceConfig getInstance() {
        return INSTANCE;
    }

    public String getLoginTitle() {
        return "Data Decision System";
    }
}
