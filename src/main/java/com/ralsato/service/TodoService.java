package com.ralsato.service;

import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.TodoApi;
import com.ralsato.model.Todo;
import com.ralsato.service.event.TodoEvent;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TodoService {
    private static final String TAG = TodoService.class.getName();
    private Bus bus;
    private TodoApi todoApi;

    @Inject public TodoService(Bus bus, TodoApi todoApi) {
        this.bus = bus;
        this.todoApi = todoApi;
    }

    public void get() {
        todoApi.getTodos(new Callback<List<Todo>>() {
            @Override
            public void success(List<Todo> todos, Response response) {
                bus.post(new TodoEvent.Get(todos));
            }

            @Override
            public void failure(RetrofitError error) {
                // The error is converted into a FilipErrorList here, so subscribers receive that
                // form rather than the raw RetrofitError.
                bus.post(new TodoEvent.GetFailed(FilipErrorList.newInstance(error)));
            }
        });
    }

}
