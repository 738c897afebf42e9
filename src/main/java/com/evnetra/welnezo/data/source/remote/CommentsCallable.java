/*
 * Callable whose result depends only on kind: kind 0 gives a CommentsDto holding a CommentListDto
 * with count 0 and an empty list, and every other kind gives null.
 */
package com.evnetra.welnezo.data.source.remote;

import com.evnetra.welnezo.data.dto.CommentsDto;

import java.util.concurrent.Callable;

import app.graphql.adapter2.CommentListDto;
import kotlin.collections.EmptyList;

public final class CommentsCallable implements Callable {
    public final int kind;

    public CommentsCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Empty comment list without a dynamic link
                return new CommentsDto(new CommentListDto(0, EmptyList.INSTANCE), null);
            // Any kind other than 0, negatives included, ends here.
            default:
                return null;
        }
    }
}
