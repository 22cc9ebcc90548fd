/*
 * Shows one feedback thread's messages in a list and sends replies to it through DialogPresenter,
 * which answers through the DialogView methods. The thread id comes from the arguments set by
 * newInstance, and the device and app identifiers come from the hosting FeedbackActivity. The
 * conversation loads when the view is created and again after each reply the server accepts, and
 * each load replaces the whole list.
 */
package com.renvevan.nsfeedback.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.data.model.MessageFeedBack;
import com.renvevan.nsfeedback.data.model.ResponeBase;
import com.renvevan.nsfeedback.ui.presenter.DialogPresenter;
import com.renvevan.nsfeedback.ui.presenter.DialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation of one feedback thread, and a reply box.
 */
public class ChatFeedBackFragment extends Fragment implements DialogView {
    /**
     * Attached in onCreate and detached in onDestroy, which cancels requests still in flight.
     */
    private final DialogPresenter presenter = new DialogPresenter();
    /**
     * Backs the adapter; each conversation result replaces its whole content.
     */
    private final List<MessageFeedBack.Message> messages = new ArrayList<>();
    private FeedbackActivity main;
    private String id = "";
    private RecyclerView rvChat;
    private EditText edtMessage;
    private TextView btnSend;

    public static ChatFeedBackFragment newInstance(String id) {
        ChatFeedBackFragment fragment = new ChatFeedBackFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is FeedbackActivity; under any other host this cast throws
        // ClassCastException.
        main = (FeedbackActivity) getActivity();
        id = requireArguments().getString("id", "");
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvChat = view.findViewById(R.id.rvChat);
        edtMessage = view.findViewById(R.id.edtMessage);
        btnSend = view.findViewById(R.id.btnSend);
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setAdapter(new MessageAdapter());
        // The button stays disabled from a send until onSendMsgSuccess or onError, so no second
        // reply can go out while one is pending. Text that is empty after trimming is rejected
        // before any request.
        btnSend.setOnClickListener(v -> {
            String content = edtMessage.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                edtMessage.setError("Content empty");
                return;
            }
            btnSend.setEnabled(false);
            presenter.sendReply(id, main.android_id, main.app_key, content);
        });
        presenter.getConversation(id, main.android_id, main.app_key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResultConversation(MessageFeedBack messageFeedBack) {
        messages.clear();
        messages.addAll(messageFeedBack.getMessages());
        rvChat.getAdapter().notifyDataSetChanged();
        // Scrolls to the newest message: with 5 messages that is position 4, and with none it is
        // position 0.
        rvChat.scrollToPosition(Math.max(0, messages.size() - 1));
    }

    @Override
    public void onSendMsgSuccess() {
        edtMessage.setText("");
        btnSend.setEnabled(true);
        // Refetches the thread so the sent reply appears as the server stored it.
        presenter.getConversation(id, main.android_id, main.app_key);
    }

    @Override
    public void onError(String mess) {
        // Also runs when loading the conversation fails, which simply leaves the button enabled.
        btnSend.setEnabled(true);
        Toast.makeText(getContext(), mess, Toast.LENGTH_LONG).show();
    }

    /**
     * The thread-list and token callbacks are never requested by this screen.
     */
    @Override
    public void onChangeError(String id, boolean isError, String mess) {
    }

    @Override
    public void onResultSenTokenFirebase(ResponeBase responeBase) {
    }

    @Override
    public void onListError(ListError listError) {
    }

    /**
     * Reads the fragment's messages list directly. RecyclerView.ViewHolder is abstract, hence the
     * empty anonymous subclass.
     */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_feedback, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MessageFeedBack.Message message = messages.get(position);
            TextView tvMessage = holder.itemView.findViewById(R.id.tvMessage);
            TextView tvFrom = holder.itemView.findViewById(R.id.tvFrom);
            // Only the sender value support gets the Support label; any other value, user
            // included, shows You.
            tvFrom.setText(message.getFrom().equals("support") ? "Support · " + message.getTime() : "You · " + message.getTime());
            tvMessage.setText(message.getContent());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
