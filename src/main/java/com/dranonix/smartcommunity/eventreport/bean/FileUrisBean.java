/*
 * Carries two lists of file URIs side by side, one for the event itself and one for its handling.
 */
package com.dranonix.smartcommunity.eventreport.bean;

import android.net.Uri;

import java.util.ArrayList;

public class FileUrisBean {
    private ArrayList<Uri> eventFileUris;
    private ArrayList<Uri> handleFileUris;

    /**
     * Returns the stored list itself, not a copy, so changes to it change this bean; it is null
     * until the setter runs.
     */
    public ArrayList<Uri> getEventFileUris() {
        return eventFileUris;
    }

    /**
     * Keeps the caller's list by reference, with no copy.
     */
    public void setEventFileUris(ArrayList<Uri> eventFileUris) {
        this.eventFileUris = eventFileUris;
    }

    public ArrayList<Uri> getHandleFileUris() {
        return handleFileUris;
    }

    public void setHandleFileUris(ArrayList<Uri> handleFileUris) {
        this.handleFileUris = handleFileUris;
    }

    @Override
    public String toString() {
        return "FileUrisBean{" +
                "eventFileUris=" + eventFileUris +
                ", handleFileUris=" + handleFileUris +
                '}';
    }
}
