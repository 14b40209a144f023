/*
 * Wraps an inflated EditText and character counter into a message input with a soft 4000-character
 * limit. Text snapshots reach onMessageData in two ways. Items pushed into messageProcessor are
 * debounced by 100 ms and delivered latest-only on the main thread, while the message setter calls
 * it directly. onMessageData rewrites the remaining-character counter and moves the shared state
 * LiveData between Empty, Normal and Exceeded, recoloring the counter on each transition. Text the
 * widget writes back into the field goes through updateText, so the registered textWatcher never
 * sees the widget's own edits.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import ch.pelsanix.mobile.myhelsana.util.getColor
import ch.pelsanix.myPelsanix.R
import messagedata.MessageData
import java.util.concurrent.TimeUnit

class MessageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_CHARACTER_COUNT = 4000
    }

    /**
     * Callers push MessageData here on each edit; only the last item before a 100 ms quiet period
     * reaches onMessageData.
     */
    val messageProcessor: PublishProcessor<MessageData> = PublishProcessor.create()
    var textWatcher: TextWatcher? = null
        set(value) {
            field = value
            // The setter attaches the watcher to the field, and updateText detaches and reattaches
            // whichever watcher is current around programmatic writes.
            textField.addTextChangedListener(field)
        }

    enum class CounterState {
        Empty,
        Normal,
        Exceeded
    }

    /**
     * Starts as Empty and is written only from onMessageData, which the subscription runs on the
     * main thread as LiveData's value setter requires.
     */
    var state = MutableLiveData(CounterState.Empty)

    private lateinit var textField: EditText
    private lateinit var characterCounterTextView: FontTextView

    init {
        initViews()
        observeMessages()
    }

    var message: String
        get() = textField.text.toString()
        set(value) {
            // Skipping the write for identical text leaves the field untouched, but the counter
            // and state are still recomputed, here without the debounce.
            if (value != message) updateText(value)
            onMessageData(MessageData(value, 0, 0, 0))
        }

    private fun observeMessages() {
        messageProcessor.debounce(100, TimeUnit.MILLISECONDS)
            .onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<MessageData>() {
                override fun onComplete() {
                }

                override fun onError(t: Throwable) {
                }

                override fun onNext(t: MessageData) = onMessageData(t)
            })
    }

    private fun highlightOverflow(editable: CharSequence): SpannableString {
        val background = BackgroundColorSpan(Color.WHITE)
        val overflowColor = resources.getColor(R.color.exceeded_background)
        val overflowBackground = BackgroundColorSpan(overflowColor)

        val spannableString = SpannableString(editable)
        spannableString.setSpan(background, 0, MAX_CHARACTER_COUNT - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This is only reached for text longer than MAX_CHARACTER_COUNT, so the range is
        // non-empty: a 4010-character text gets the overflow color on indices 4000 to 4009, its
        // last ten characters.
        spannableString.setSpan(
            overflowBackground,
            MAX_CHARACTER_COUNT,
            editable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun setEmptyState() {
        if (state.value != CounterState.Empty) {
            state.value = CounterState.Empty
            characterCounterTextView.setTextColor(resources.getColor(R.color.messages_gray_color))
        }
    }

    private fun enterExceededState(editable: CharSequence) {
        // always update the text in the Exceeded state
        if (state.value != CounterState.Exceeded) {
            state.value = CounterState.Exceeded
            characterCounterTextView.setTextColor(resources.getColor(R.color.count_exceeded))
        }
        updateText(highlightOverflow(editable))
    }

    private fun exitExceededState(editable: CharSequence) {
        if (state.value == CounterState.Exceeded) {
            state.value = CounterState.Normal
            characterCounterTextView.setTextColor(resources.getColor(R.color.messages_gray_color))
            // Rewriting with the plain text drops the overflow highlight spans left from the
            // Exceeded state.
            updateText(editable)
        } else if (state.value == CounterState.Empty) {
            state.value = CounterState.Normal
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        val view = inflate(context, R.layout.message_edit_text, this)
        textField = view.requireViewById(R.id.editText)
        textField.setOnTouchListener(::onTextFieldTouch)
        characterCounterTextView = view.requireViewById(R.id.characterCountTextView)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTextFieldTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the touch to the EditText's own handling.
        textField.isFocusableInTouchMode = true
        return false
    }

    private fun updateText(editable: CharSequence) {
        // Removing the watcher first keeps this programmatic write, including span-only rewrites,
        // from being reported as a user edit.
        textField.removeTextChangedListener(textWatcher)
        textField.setTextKeepState(editable)
        textField.addTextChangedListener(textWatcher)
    }

    fun onMessageData(messageData: MessageData) {
        val editable = messageData.text
        val currentCharacterCount = editable.length
        // The counter goes negative past the limit, so 4005 characters shows -5.
        characterCounterTextView.text = "${remainingCharacters(currentCharacterCount)}"
        // enter empty state
        if (currentCharacterCount == 0) {
            setEmptyState()
        } else if (currentCharacterCount in 1..MAX_CHARACTER_COUNT) {
            // enter normal state from either empty or exceeded state.
            exitExceededState(editable)
        } else {
            // enter exceeded state from normal state.
            enterExceededState(editable)
        }
    }

    private fun remainingCharacters(currentCharacterCount: Int) = MAX_CHARACTER_COUNT - currentCharacterCount
}
