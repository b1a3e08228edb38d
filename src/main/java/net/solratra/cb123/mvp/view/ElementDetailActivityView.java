/*
 * Receives element detail data through separate callbacks: the ElementDetailResult, a list of
 * CommentResult items, and a single CommentResult for each of setCommentResult, collectionResult
 * and favoriteResult.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.CommentResult;
import net.solratra.cb123.model.response.ElementDetailResult;

public interface ElementDetailActivityView extends BaseView {

    void detail(ElementDetailResult elementDetailResult);

    void setCommentResult(CommentResult commentResult);

    void collectionResult(CommentResult commentResult);

    void favoriteResult(CommentResult commentResult);

    void commentList(List<CommentResult> data);


}
