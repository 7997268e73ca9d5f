package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

/**
 * A flight ticket order as a booking (Flight.booking) sends it.
 */
public class PlaceOrderEntity {

    /**
     * The order: the outbound and return flights with their passengers and rules, one way (1) or
     * return (2), the contact and the insurance chosen.
     */
    public static class FlightTicketRequest {
        private List<Insurance> insurance;
        private Order dept_order;
        private Object dept_info;
        private Order return_order;
        private Object return_info;
        private int category;
        private String contact;
        private String contactMob;

        public List<Insurance> getInsurance() {
            return insurance;
        }

        public void setInsurance(List<Insurance> insurance) {
            this.insurance = insurance;
        }

        public Order getDept_order() {
            return dept_order;
        }

        public void setDept_order(Order dept_order) {
            this.dept_order = dept_order;
        }

        public Object getDept_info() {
            return dept_info;
        }

        public void setDept_info(Object dept_info) {
            this.dept_info = dept_info;
        }

        public Order getReturn_order() {
            return return_order;
        }

        public void setReturn_order(Order return_order) {
            this.return_order = return_order;
        }

        public Object getReturn_info() {
            return return_info;
        }

        public void setReturn_info(Object return_info) {
            this.return_info = return_info;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactMob() {
            return contactMob;
        }

        public void setContactMob(String contactMob) {
            this.contactMob = contactMob;
        }

        /** An insurance offered with the flight (none of its fields is read in the tree). */
        public static class Insurance {
        }

        /** One way of the trip: the flight and who flies it (empty when there is no such way). */
        public static class Order {
            private FlightInfoEntity flight;
            private List<PassengerEntity> passengers;

            public Order() {
            }

            public Order(FlightInfoEntity flight, List<PassengerEntity> passengers) {
                this.flight = flight;
                this.passengers = passengers;
            }
        }
    }
}
