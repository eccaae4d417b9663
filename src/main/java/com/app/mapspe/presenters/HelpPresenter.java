/*
 * Starts parsing of the help content and serves its texts by position. getUsage only starts the
 * parser and the listener receives the result. The caller must hand it back through setUsage
 * before getTextFromPosition is used, since usage stays null until then.
 */
package com.app.mapspe.presenters;

import android.content.Context;

import com.app.mapspe.interfaces.HelpParserListener;
import com.app.mapspe.models.Usage;
import com.app.mapspe.operations.HelpPlistParser;
import com.app.mapspe.utils.TaskExecutor;

public class HelpPresenter extends BasePresenter {

    Usage usage;

    public HelpPresenter(Context context){
        super(context);
    }

    public void getUsage(HelpParserListener listener){
        HelpPlistParser helpPlistParser = new HelpPlistParser(mContext, listener);
        TaskExecutor.execute(helpPlistParser);
    }

    /**
     * Throws if setUsage has not been called yet or if the position is outside the parsed text
     * list.
     */
    public String getTextFromPosition(int position){
        return usage.getTexts().get(position);
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }
}
