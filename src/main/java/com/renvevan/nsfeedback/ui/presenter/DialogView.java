/*
 * Callbacks that DialogPresenter invokes with server answers. A screen implements all six, leaving
 * empty the ones it never requests; onError receives both server-reported and connection failures.
 */
package com.renvevan.nsfeedback.ui.presenter;

import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.data.model.MessageFeedBack;
import com.renvevan.nsfeedback.data.model.ResponeBase;

/**
 * Answers of the feedback server to a screen.
 */
public interface DialogView {
    void onError(String mess);

    void onChangeError(String id, boolean isError, String mess);

    void onResultConversation(MessageFeedBack messageFeedBack);

    void onResultSenTokenFirebase(ResponeBase responeBase);

    void onListError(ListError listError);

    void onSendMsgSuccess();
}
