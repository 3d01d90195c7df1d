/*
 * Declares one void callback that passes a DelKeyWordHistoryEntity, a type NewPeriodInterface and
 * OpenstageInterface also use.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

/*
 *作用:绑定手机号
 */
public interface TiePhoneInterface {
    public void tiePhone(DelKeyWordHistoryEntity tiePhone);
}
