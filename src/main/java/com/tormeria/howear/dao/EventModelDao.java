/*
 * Reads, saves and deletes EventModel records through the box that MyApp.getBoxStore() gives for
 * that class. Both read methods sort by timestamp, oldest first, so the limited read keeps the
 * oldest events.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.EventModel;
import com.tormeria.howear.remote.MyApp;

import java.util.ArrayList;
import java.util.List;

public class EventModelDao {
    public static List<EventModel> getEventModelList() {
        // Loads every stored event and sorts it in memory by ascending timestamp; equal timestamps
        // compare as 0.
        return MyApp.getBoxStore()
                .boxFor(EventModel.class)
                .query()
                .sort((o1, o2) -> o1.getTimeStamp() == o2.getTimeStamp() ? 0 : (o1.getTimeStamp() - o2.getTimeStamp() > 0 ? 1 : -1))
                .build()
                .find();
    }

    /**
     * Returns the first count events of the sorted list. With 5 stored, count 3 gives the three
     * oldest, count 7 gives all 5 as the query's own list, and a zero or negative count gives an
     * empty list.
     */
    public static List<EventModel> getEventModelListLimit(int count) {
        List<EventModel> list = MyApp.getBoxStore()
                .boxFor(EventModel.class)
                .query()
                .sort((o1, o2) -> o1.getTimeStamp() == o2.getTimeStamp() ? 0 : (o1.getTimeStamp() - o2.getTimeStamp() > 0 ? 1 : -1))
                .build()
                .find();
        if (count > list.size()) {
            return list;
        }
        List<EventModel> models = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            models.add(list.get(i));
        }
        return models;
    }

    public static void saveEventModel(EventModel eventModel) {
        MyApp.getBoxStore()
                .boxFor(EventModel.class)
                .put(eventModel);
    }

    /**
     * The list overloads put or remove all the given records in one call.
     */
    public static void saveEventModel(List<EventModel> eventModel) {
        MyApp.getBoxStore()
                .boxFor(EventModel.class)
                .put(eventModel);
    }

    public static void deleteEventModel(List<EventModel> eventModel) {
        MyApp.getBoxStore()
                .boxFor(EventModel.class)
                .remove(eventModel);
    }

    public static void deleteEventModel(EventModel eventModel) {
        MyApp.getBoxStore()
                .boxFor(EventModel.class)
                .remove(eventModel);
    }
}
