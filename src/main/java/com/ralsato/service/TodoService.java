package com.ralsato.service;

import com.ralsato.api.v2.TodoApi;
import com.ralsato.model.Todo;
import com.ralsato.service.event.TodoEvent;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

public class TodoService {
    private static final String TAG = TodoService.class.getName();
    private Bus bus;
    private TodoApi todoApi;

    @Inject public TodoService(Bus bus, TodoApi todoApi) {
        this.bus = bus;
        this.todoApi = todoApi;
    }

    /**
     * Posts a new, empty list on every call. Otto delivers on the calling thread before post
     * returns.
     */
    public void get() {
        final ArrayList<Todo> todos = new ArrayList<>();

        bus.post(new TodoEvent.Get(todos));
    }

}
