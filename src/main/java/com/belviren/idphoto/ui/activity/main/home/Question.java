/*
 * Holds the fixed question entries shown in the home screen's question list, each pairing a title
 * with a page address. HomeFragment wraps the static questions array directly with Arrays.asList,
 * so the array's order is the display order and no network data is involved.
 */
package com.belviren.idphoto.ui.activity.main.home;

public class Question {
    /**
     * Eleven entries, wrapped by HomeFragment without copying, so reordering them here reorders
     * the list on screen.
     */
    public static Question[] questions = new Question[]{
            new Question("拍出的证件照能用吗？",
            "http://faq.example/?theme=default#/faqs-app/faq13"),
            new Question("什么时候发货？多久拿到照片？",
            "http://faq.example/?theme=default#/faqs-app/faq5"),
            new Question("如何查询我的快递信息？",
                    "http://faq.example/?theme=default#/faqs-app/faq7"),
            new Question("可否合并点单一起寄给我？",
                    "http://faq.example/?theme=default#/faqs-app/faq8"),
            new Question("已经付款，照片在哪里可以找到？",
                    "http://faq.example/?theme=default#/faqs-app/faq9?ios=false"),
            new Question("电子版照片可以打印出来寄给我吗？",
                    "http://faq.example/?theme=default#/faqs-app/faq10"),
            new Question("是否可以办理证件，比如：身份证、社保卡等？",
                    "http://faq.example/?theme=default#/faqs-app/faq4"),
            new Question("如何制作证件照？",
                    "http://faq.example/?theme=default#/faqs-app/faq6"),
            new Question("如何找到我支付过的订单？",
                    "http://faq.example/?theme=default#/faqs-app/faq11"),
            new Question("电子版、纸质版和快递费总共多少钱？",
                    "http://faq.example/?theme=default#/faqs-app/faq12"),
            new Question("照片是否符合标准？",
                    "http://faq.example/?theme=default#/faqs-app/faq3")
    };
    /**
     * Both fields are set once in the constructor and never change.
     */
    public final String title;
    public final String url;

    public Question(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
