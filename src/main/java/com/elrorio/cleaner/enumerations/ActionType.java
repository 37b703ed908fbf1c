package com.elrorio.cleaner.enumerations;

/**
 * What a tapped row of the apps manager does with its app.
 */
public enum ActionType {
    /**
     * TRANSFER is the Move tab; the Install tab has no value here.
     */
    DELETE, TRANSFER, BACKUP
}
