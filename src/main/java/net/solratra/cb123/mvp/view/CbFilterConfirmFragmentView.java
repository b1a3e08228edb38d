/*
 * Declares no methods of its own; implementers need only what BaseView requires.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;

public interface CbFilterConfirmFragmentView extends BaseView {

}
