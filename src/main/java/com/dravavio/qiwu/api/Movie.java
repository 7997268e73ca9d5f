/*
 * Wraps the cinema ticket flow in asynchronous requests through ApiFactory's shared service API.
 * It covers listing films for a city, showing schedules for a film and date, loading the seat map
 * for a schedule and hall, ordering chosen seats, and reading, cancelling or deleting an order.
 * Each method enqueues one call with an anonymous SkillResponseBeanCallBack subclass built with
 * the listener. On success the listener gets a Gson-parsed entity, the raw response or the server
 * message. The result of getSeats feeds booking, which sends the seat info together with the
 * selected seats.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.RequestParams;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.MovieEntity;
import com.dravavio.qiwu.bean.skillbean.MovieSeatInfoEntity;
import com.dravavio.qiwu.bean.skillbean.MovieTimeTableEntity;
import com.dravavio.qiwu.bean.skillbean.OrderMovieEntity;
import com.dravavio.qiwu.http.ApiFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Movie {

    /**
     * 获取影片列表
     * @param city 城市
     * */
    public void getAllMovie(String city, final APICallback<ArrayList<MovieEntity>> listener) {
        // The city goes through RequestParams.byCity, and the TypeToken subclass keeps
        // ArrayList<MovieEntity> at runtime so Gson builds typed films.
        ApiFactory.getInstance().getServiceApi()
                .getAllMovie(RequestParams.byCity(city)).enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        ArrayList<MovieEntity> data = GsonUtil.fromJson(res,
                                new TypeToken<ArrayList<MovieEntity>>() {
                                }.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }

    /**
     * 获取影片排片时间
     * @param movieId 影片id
     * @param date 日期
     * */
    public void getScreening(String movieId, String date, final APICallback<ArrayList<MovieTimeTableEntity>> listener) {
        // The film id and date are sent through RequestParams.byPair in that order, and the answer
        // is parsed as a list of time table entries.
        ApiFactory.getInstance().getServiceApi()
                .getMovieScreening(RequestParams.byPair(movieId, date)).enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        ArrayList<MovieTimeTableEntity> data = GsonUtil.fromJson(res,
                                new TypeToken<ArrayList<MovieTimeTableEntity>>() {
                                }.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }

    /**
     * 获取影院座位
     * @param scheduleId 排片id
     * @param hallId 影厅id
     * */
    public void getSeats(String scheduleId, String hallId, final APICallback<MovieSeatInfoEntity> listener) {
        // The schedule id and hall id are packed with RequestParams.byCity, the builder
        // getAllMovie uses with one argument, and the answer is parsed as one seat info object.
        ApiFactory.getInstance().getServiceApi()
                .getMovieSeats(RequestParams.byCity(scheduleId, hallId)).enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        MovieSeatInfoEntity data = GsonUtil.fromJson(res,
                                new TypeToken<MovieSeatInfoEntity>() {
                                }.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }

    /**
     * 电影票下单
     * @param movieSeatInfoEntity 座位信息
     * @param seatEntities 座位list
     * */
    public void booking(MovieSeatInfoEntity movieSeatInfoEntity, List<MovieSeatInfoEntity.SeatEntity> seatEntities,
                        final APICallback<String> listener) {
        // RequestParams.build receives the seat info from getSeats and the chosen seats; the
        // listener gets the raw response string, not a parsed order.
        ApiFactory.getInstance().getServiceApi()
                .bookMovie(RequestParams.build(movieSeatInfoEntity, seatEntities))
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(res);
                        }
                    }
                });
    }

    /**
     * 获取订单
     * @param orderId 订单id
     * */
    public void getOrder(String orderId, final APICallback<OrderMovieEntity> listener) {
        // The order id is wrapped with RequestParams.build and the answer is parsed into one
        // OrderMovieEntity; a null listener drops it.
        ApiFactory.getInstance().getServiceApi()
                .getMovieOrder(RequestParams.build(orderId)).enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        OrderMovieEntity data = GsonUtil.fromJson(res,
                                new TypeToken<OrderMovieEntity>() {
                                }.getType());
                        if (listener != null) {
                            listener.onSucceed(data);
                        }
                    }
                });
    }

    /**
     * 取消订单
     * @param orderNo 订单编号
     * */
    public void cancel(String orderNo, final APICallback<String> listener) {
        // cancel takes the order number, passes it bare and reports the raw response. delete
        // instead takes the order id and reports only the server message.
        ApiFactory.getInstance().getServiceApi()
                .cancelMovieOrder(orderNo)
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(res);
                        }
                    }
                });
    }

    /**
     * 删除订单
     * @param orderId 订单id
     * */
    public void delete(String orderId, final APICallback<String> listener) {
        ApiFactory.getInstance().getServiceApi()
                .deleteMovieOrder(orderId)
                .enqueue(new SkillResponseBeanCallBack(listener) {
                    @Override
                    public void onNext(ResponseBean bean, String res) {
                        if (listener != null) {
                            listener.onSucceed(bean.getMessage());
                        }
                    }
                });
    }
}
