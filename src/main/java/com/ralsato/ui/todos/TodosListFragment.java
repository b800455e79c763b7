package com.ralsato.ui.todos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.Todo;
import com.ralsato.service.DeviceService;
import com.ralsato.service.TodoService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.TodoEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class TodosListFragment extends BaseFragment {

	public static TodosListFragment newInstance() {
		return new TodosListFragment();
	}

	@Inject
	DeviceService deviceService;

	@Inject
	TodoService todoService;

	@BindView(R.id.todos_list) ListView listViewTodos;

	@BindView(R.id.toolbar) Toolbar toolbar;

	private Callback callback;

	/**
	 * Backing list for the adapter, created in onCreate just before the adapter that wraps it.
	 */
	private List<Todo> todoList;

	private TodoAdapter adapter;

	private Collection<Device> devices;

	public interface Callback {
		void addTodo();
		void editTodo(Todo todo);
		void loading();
		void ready();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws unless the host implements Callback, since the event handlers and click handlers
		// all call into it.
		if (getActivity() instanceof Callback) {
			callback = (Callback) getActivity();
		} else {
			throw new IllegalArgumentException("Should implement callbacks");
		}
		todoList = new LinkedList<Todo>();
		adapter = new TodoAdapter();
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_todos_list, parent, false);
		ButterKnife.bind(this, contentView);
		final AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.setSupportActionBar(toolbar);
		if (activity.getSupportActionBar() != null) {
			// Adds the back button.
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			activity.getSupportActionBar().setTitle(R.string.title_activity_todos_list);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onBackPressed();
				}
			});
		}
		listViewTodos.setAdapter(adapter);
		listViewTodos.setEmptyView(contentView.findViewById(R.id.empty));
		return contentView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		registerForEvents();
		
		if (isConnected(getActivity())) {
			callback.loading();
			deviceService.getDevices();
		} else {
			// Close the screen if we're disconnected.
			getActivity().finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterForEvents();
	}

	@Subscribe
	public void onGetDevices(DeviceEvent.All event) {
		Collection<Device> theDevices = event.theDevices;
		devices = theDevices;
		// If every device is a guest, for example two guest devices, the add button is hidden and
		// the empty message asks the user to add a device.
		if (!isPrimaryUser(theDevices)) {
			disableAddingTodos();
		}
		if (theDevices.size() > 0) {
			todoService.get();
		} else {
			callback.ready();
		}
	}

	private boolean isPrimaryUser(Collection<Device> devices) {
		for (Device device : devices) {
			if (!device.isGuest()) {
				return true;
			}
		}
		return false;
	}

	@Subscribe
	public void onGetDevicesFailure(DeviceEvent.GetFailed event) {
		Timber.e("Error retrieving devices");
		disableAddingTodos();
		callback.ready();
	}

	private void disableAddingTodos() {
		// Looks the views up in the activity's hierarchy rather than through the fragment's own
		// root.
		TextView messageView = (TextView) getActivity().
				findViewById(R.id.empty);
		messageView.setText(getString(R.string.you_must_add_device));
		getActivity().findViewById(R.id.button_add).setVisibility(View.GONE);
	}

	private void showFirstTodoMessage() {
		TextView messageView = (TextView) getActivity().
				findViewById(R.id.empty);
		messageView.setText(getString(R.string.enter_first_todo));
	}

	@Subscribe
	public void onGetTodos(TodoEvent.Get event) {
		adapter.clear();
		if (event.theTodos != null) {
			adapter.addAll(event.theTodos);
		}
		adapter.notifyDataSetChanged();
		if (CollectionUtils.isEmpty(event.theTodos)) {
			showFirstTodoMessage();
		}
		callback.ready();
	}

	@OnItemClick(R.id.todos_list)
	public void editTodo(int position) {
		Todo selectedTodo = adapter.getItem(position);
		callback.editTodo(selectedTodo);
	}

	@OnClick(R.id.button_add)
	public void handleAdd(View button) {
		callback.addTodo();
	}

	public class TodoAdapter extends ArrayAdapter<Todo> {

		TodoAdapter() {
			super(getActivity(), R.layout.todo_row_item, todoList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View returnedView;
			// Reuses the recycled row when one is given; otherwise it inflates a new row without a
			// parent.
			if (convertView == null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				returnedView = inflater.inflate(R.layout.todo_row_item, null);
			} else {
				returnedView = convertView;
			}
			Todo todo = getItem(position);
			List<Device> watches = new LinkedList<Device>();
			for (Device device : devices) {
				if (device.getId() == todo.getDeviceId()) {
					watches.add(device);
				}
			}
			((TextView) returnedView.findViewById(R.id.todo_title)).setText(todo.getTitle());
			((TextView) returnedView.findViewById(R.id.todo_devices)).setText(extractNames(watches));
			return returnedView;
		}

		private String extractNames(List<Device> devices) {
			StringBuilder names = new StringBuilder();
			if (devices != null) {
				for (Device device : devices) {
					names.append(device.getFirstName()).append(", ");
				}
				// Trims the trailing separator, so "Ann, Bo, " becomes "Ann, Bo"; with no names
				// the builder stays empty.
				if (names.length() > 0) {
					// Remove last ", ".
					names.setLength(names.length() - 2);
				}
			}
			return names.toString();
		}
	}
}
