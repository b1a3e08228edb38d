package net.solratra.cb123.model.response;

import java.io.Serializable;

public class JszTrainResult implements Serializable {
    /**
     * Fixed-width digit string, so plain string order matches time order.
     */
    public String start_time;// 开始时间，'%Y%m%d%H%M%S'，字符串
    public String end_time;// 结束时间
    public int user_id;// user_id,int
    public int difficulty;// 难度: 0预热，1初级，2中级，3高级， 4极限，int
    public int type;// 调息类型:0回华系统调息，1自选调息，int
    public int status;// 状态：0训练中，1中途结束，2正常结束，int
}
