package com.elrorio.cleaner.enumerations;

/**
 * The home screen button whose scan is running, and so the screen that its end opens.
 */
public enum TypeClickButton {
    /**
     * These name home screen buttons, so DELETE here differs from ActionType.DELETE.
     */
    DELETE, FILE_MANAGER
}
