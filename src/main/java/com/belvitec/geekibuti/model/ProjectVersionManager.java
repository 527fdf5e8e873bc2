/*
 * Lazily created singleton that holds the current ProjectIdVersion, which NavDrawerItem.setJSON
 * reads; it stays null until setProjectVersion() is called.
 */
package com.belvitec.geekibuti.model;

public class ProjectVersionManager {
    private static ProjectVersionManager projectVersionManager = null;
    private ProjectIdVersion projectVersion = null;

    public static synchronized ProjectVersionManager getInstance() {
        if (projectVersionManager == null) {
            projectVersionManager = new ProjectVersionManager();
        }
        return projectVersionManager;
    }

    /**
     * Drops only the singleton; the next getInstance() creates a manager whose version is null
     * again.
     */
    public synchronized void destroy() {
        projectVersionManager = null;
    }

    public ProjectIdVersion getProjectVersion() {
        return projectVersion;
    }

    public void setProjectVersion(ProjectIdVersion projectVersion) {
        this.projectVersion = projectVersion;
    }
}
