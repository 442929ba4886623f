-- Stand-in for the PHP backend: the tables of its H2 database.
-- Dates and times are the exact strings the app sends: bookings and functions "dd-MM-yyyy" / "HH-mm", cash "yyyy-MM-dd".
CREATE TABLE users(email VARCHAR PRIMARY KEY, password VARCHAR, cpassword VARCHAR, type VARCHAR, name VARCHAR,
  phone VARCHAR, stat VARCHAR, bio VARCHAR, family VARCHAR, location VARCHAR, father VARCHAR, mother VARCHAR,
  grandfather VARCHAR, grandmother VARCHAR, profile_pic VARCHAR, cover_pic VARCHAR, position VARCHAR, reset_code VARCHAR);
-- owner_email NULL = the studio's own rows
CREATE TABLE about(id INT AUTO_INCREMENT PRIMARY KEY, owner_email VARCHAR, descr VARCHAR, pic1 VARCHAR, pic2 VARCHAR, pic3 VARCHAR);
CREATE TABLE equipment(id INT AUTO_INCREMENT PRIMARY KEY, owner_email VARCHAR, name VARCHAR, image1 VARCHAR);
CREATE TABLE team(id INT AUTO_INCREMENT PRIMARY KEY, owner_email VARCHAR, name VARCHAR, designation VARCHAR,
  image1 VARCHAR, desc_text VARCHAR, is_head INT);
CREATE TABLE services(id INT AUTO_INCREMENT PRIMARY KEY, owner_email VARCHAR, name VARCHAR, desc_text VARCHAR, image1 VARCHAR);
CREATE TABLE gallery(id INT AUTO_INCREMENT PRIMARY KEY, owner_email VARCHAR, image1 VARCHAR);
CREATE TABLE packages(pacid INT PRIMARY KEY, packsno VARCHAR, packname VARCHAR, price INT);
CREATE TABLE package_items(id INT AUTO_INCREMENT PRIMARY KEY, pacid INT, item VARCHAR, detail VARCHAR);
CREATE TABLE extra_services(id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR, pic VARCHAR);
-- list: event | hindu | muslim | christian
CREATE TABLE lookup_names(id INT AUTO_INCREMENT PRIMARY KEY, list VARCHAR, name VARCHAR);
CREATE TABLE organizer_items(idam INT AUTO_INCREMENT PRIMARY KEY, list VARCHAR, item1 VARCHAR, image1 VARCHAR, impurpose VARCHAR);
-- extras: space-separated extra_services ids
CREATE TABLE bookings(idas INT AUTO_INCREMENT PRIMARY KEY, formid VARCHAR, owner_email VARCHAR, pacid INT, extras VARCHAR,
  cust_name VARCHAR, cust_email VARCHAR, house VARCHAR, street1 VARCHAR, street2 VARCHAR, addr_city VARCHAR, pin VARCHAR,
  landline VARCHAR, mobile VARCHAR, event_type VARCHAR, start_date VARCHAR, start_time VARCHAR, end_date VARCHAR,
  end_time VARCHAR, sd INT, sm INT, sy INT, sh INT, smin INT, ed INT, em INT, ey INT, eh INT, emin INT, weekday VARCHAR,
  hall VARCHAR, place VARCHAR, event_city VARCHAR, booked_on VARCHAR, status VARCHAR DEFAULT 'Pending',
  advance INT DEFAULT 0, total INT DEFAULT 0);
CREATE TABLE bill_items(id INT AUTO_INCREMENT PRIMARY KEY, idas INT, sname VARCHAR, squn INT, samoun INT, stotas INT);
-- religion: 0 hindu, 1 muslim, 2 christian
CREATE TABLE functions(id INT AUTO_INCREMENT PRIMARY KEY, formid VARCHAR, religion INT, name VARCHAR, fdate VARCHAR,
  start_time VARCHAR, end_time VARCHAR);
-- source: noti | noti2 | accept
CREATE TABLE calendar_events(id INT AUTO_INCREMENT PRIMARY KEY, owner_email VARCHAR, source VARCHAR, title VARCHAR,
  descr VARCHAR, d INT, m INT, y INT, h INT, mi INT, d2 INT, m2 INT, y2 INT, h2 INT, mi2 INT, weekday VARCHAR,
  date_text VARCHAR, time_text VARCHAR, date_text2 VARCHAR, time_text2 VARCHAR, image VARCHAR, rimevent VARCHAR, booking_id INT);
CREATE TABLE posts(id INT AUTO_INCREMENT PRIMARY KEY, author_email VARCHAR, time1 VARCHAR, msg1 VARCHAR, url1 VARCHAR, image1 VARCHAR);
CREATE TABLE invitations(id INT AUTO_INCREMENT PRIMARY KEY, owner_email VARCHAR, host_name VARCHAR, title VARCHAR,
  idate VARCHAR, itime VARCHAR, url VARCHAR);
-- groups are keyed by the owner's phone; cat: friends | relatives | colleag | other
CREATE TABLE user_groups(id INT AUTO_INCREMENT PRIMARY KEY, owner_phone VARCHAR, cat VARCHAR, name VARCHAR);
CREATE TABLE group_members(id INT AUTO_INCREMENT PRIMARY KEY, owner_phone VARCHAR, group_title VARCHAR,
  member_name VARCHAR, member_phone VARCHAR);
-- status: New | Processing | Completed
CREATE TABLE jobs(id INT AUTO_INCREMENT PRIMARY KEY, order_id VARCHAR, customer VARCHAR, event_type VARCHAR,
  item_name VARCHAR, quantity INT, order_date VARCHAR, work_date VARCHAR, last_date VARCHAR, finish_date VARCHAR,
  employee_email VARCHAR, employee_name VARCHAR, status VARCHAR);
-- kind: direct | advance | indirect | expense
CREATE TABLE cash_entries(id INT AUTO_INCREMENT PRIMARY KEY, edate VARCHAR, kind VARCHAR, item VARCHAR, amount INT);
