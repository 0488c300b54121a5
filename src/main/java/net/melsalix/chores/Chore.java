/*
 * Holds one chore's fields as a plain value object with getters and no setters, so the values are
 * fixed once a constructor runs. Three constructors fill different subsets: one with the scheduled
 * flag, one with a schedule id and date, and one with only id, name, notes and date. Fields a
 * constructor skips keep Java defaults of 0 or null.
 */
package net.melsalix.chores;

public class Chore {
    private int sId;
    private int id;
    private String choreName, choreNotes,choreColor;
    private long date;
    private int choreRepeat;
    private int isShopping;
    private int isScheduled;

    public Chore(int id, String name, String notes, int repeat, int isShopping, int isScheduled, String row_color){
        this.id = id;
        choreName = name;
        choreNotes = notes;
        choreRepeat = repeat;
        this.isShopping = isShopping;
        this.isScheduled = isScheduled;
        choreColor = row_color;
    }

    /**
     * Leaves isScheduled at 0, so a chore built here reads as not scheduled in the popup menu's
     * check.
     */
    public Chore(int sId, int id, long date, String name, String notes, int repeat, int isShopping, String color){
        this.sId = sId;
        this.id = id;
        choreName = name;
        choreNotes = notes;
        this.date = date;
        choreRepeat = repeat;
        this.isShopping = isShopping;
        choreColor = color;
    }

    public Chore(int id, String name, String notes, long date){
        this.id = id;
        choreName = name;
        choreNotes = notes;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public int getsId() {
        return sId;
    }

    public int getIsShopping(){
        return isShopping;
    }

    public String getChoreColor() {
        return choreColor;
    }

    public long getDate() {
        return date;
    }

    public String getChoreName() {
        return choreName;
    }

    public String getChoreNotes() {
        return choreNotes;
    }

    public int getChoreRepeat() {
        return choreRepeat;
    }

    public int getIsScheduled(){
        return isScheduled;
    }
}
