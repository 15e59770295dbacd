package in.obvenia.passenger.model;

/**
 * Summary of an ended trip for the payment dialog. Amounts are in hundredths.
 */
public class Payment {
    public Long tripId;
    public Integer price;
    public Integer distance;
    /**
     * 0: cash, 1: credit card
     */
    public Integer paymentType;
    public Long startTime;
    public Long endTime;
    public Integer fee;
    public Integer discount;
    public Integer points;

    public Payment(Long tripId, Integer price, Integer distance, Integer paymentType, Long startTime, Long endTime,
                   Integer fee, Integer discount, Integer points) {
        this.tripId = tripId;
        this.price = price;
        this.distance = distance;
        this.paymentType = paymentType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fee = fee;
        this.discount = discount;
        this.points = points;
    }

    /**
     * Price plus fee, less the discount and the points used. All four must be set.
     */
    public Integer getTotalPriceWithDiscount() {
        return price + fee - discount - points;
    }

    @Override
    public String toString() {
        return "Payment{" +
                "tripId=" + tripId +
                ", price=" + price +
                ", distance=" + distance +
                ", paymentType=" + paymentType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", fee=" + fee +
                ", discount=" + discount +
                ", points=" + points +
                '}';
    }
}
