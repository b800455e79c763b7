package com.ralsato.service.event;

import com.ralsato.api.FilipErrorList;
import com.ralsato.model.Todo;

import java.util.List;

public class TodoEvent {

	public static class Get {

		public List<Todo> theTodos;

		public Get(final List<Todo> theTodos) {
			this.theTodos = theTodos;
		}
	}

	public static final class GetFailed extends ServiceFailureEvent {

		public GetFailed(final FilipErrorList theErrors) {
			super(theErrors);
		}

	}
}
