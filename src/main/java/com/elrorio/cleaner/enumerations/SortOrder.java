package com.elrorio.cleaner.enumerations;

/**
 * Keys that AppComparator orders apps by.
 */
public enum SortOrder {
    /**
     * DATE and SIZE put the largest first; NAME goes alphabetically.
     */
    DATE, SIZE, NAME
}
