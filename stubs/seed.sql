-- Stand-in for the PHP backend: seed rows (password "secret" for every account). Images are in stubs/upload/.
INSERT INTO users(email, password, cpassword, type, name, phone, stat, bio, family, location, father, mother,
  grandfather, grandmother, profile_pic, cover_pic, position) VALUES
('admin@studio.example', 'secret', 'secret', 'admin', 'Asha Admin', '9000000001', '1', 'Runs the studio', 'Menon', 'Kochi', 'Ravi Menon', 'Lata Menon', '', '', 'p_admin.png', 'cover.png', 'Studio head'),
('agent@studio.example', 'secret', 'secret', 'agent', 'Arun Agent', '9000000002', '', 'Wedding and event agent', 'Pillai', 'Thrissur', 'Mohan Pillai', '', 'Gopal Pillai', '', 'p_agent.png', 'cover.png', 'Weddings and events in Thrissur'),
('emp@studio.example', 'secret', 'secret', 'employee', 'Ebin Emp', '9000000003', '1', 'Photographer', '', 'Kochi', '', '', '', '', 'p_emp.png', 'cover.png', 'Photographer'),
('emp2@studio.example', 'secret', 'secret', 'employee', 'Eva Emp2', '9000000004', '0', 'Album designer', '', 'Aluva', '', '', '', '', 'p_emp2.png', 'cover.png', 'Album designer'),
('user@studio.example', 'secret', 'secret', 'user', 'Uma User', '9000000005', '', 'Loves photos', 'Nair', 'Kochi', 'Vijay Nair', 'Sita Nair', '', 'Kamala Nair', 'p_user.png', 'cover.png', ''),
('user2@studio.example', 'secret', 'secret', 'user', 'Vik User2', '9000000006', '', 'Travels a lot', '', 'Kottayam', '', '', '', '', 'p_user2.png', 'cover.png', '');

INSERT INTO about(owner_email, descr, pic1, pic2, pic3) VALUES
(NULL, 'Dyna Studio has covered weddings and family events since 1998.', 'studio1.png', 'studio2.png', 'studio3.png'),
('agent@studio.example', 'Arun books studio packages for weddings across Thrissur.', 'agent1.png', 'agent2.png', 'agent3.png');

INSERT INTO equipment(owner_email, name, image1) VALUES
(NULL, 'Canon EOS R5', 'camera.png'), (NULL, 'Studio lights', 'lights.png'), ('agent@studio.example', 'Sony A7 III', 'camera.png');

INSERT INTO team(owner_email, name, designation, image1, desc_text, is_head) VALUES
(NULL, 'Asha Admin', 'Studio head', 'p_admin.png', 'Asha founded the studio and leads every shoot.', 1),
(NULL, 'Ebin Emp', 'Photographer', 'p_emp.png', '', 0),
(NULL, 'Eva Emp2', 'Album designer', 'p_emp2.png', '', 0),
('agent@studio.example', 'Arun Agent', 'Agent', 'p_agent.png', 'Arun has been our agent in Thrissur for ten years.', 1),
('agent@studio.example', 'Kiran', 'Assistant', 'agent2.png', '', 0);

INSERT INTO services(owner_email, name, desc_text, image1) VALUES
(NULL, 'Wedding photography', 'Full-day coverage with two photographers.', 'studio1.png'),
(NULL, 'Portraits', 'Studio portraits with prints.', 'studio2.png'),
('agent@studio.example', 'Event booking', 'Arun plans and books your event.', 'agent1.png');

INSERT INTO gallery(owner_email, image1) VALUES
(NULL, 'studio1.png'), (NULL, 'studio2.png'), (NULL, 'studio3.png'),
('agent@studio.example', 'agent1.png'), ('agent@studio.example', 'agent3.png'),
('user@studio.example', 'post1.png'), ('user@studio.example', 'post2.png');

INSERT INTO packages(pacid, packsno, packname, price) VALUES
(1, 'P1', 'Silver', 15000), (2, 'P2', 'Gold', 25000), (3, 'P3', 'Platinum', 40000);
INSERT INTO package_items(pacid, item, detail) VALUES
(1, 'Photos', '200 edited photos'), (1, 'Album', '1 album 10x30'),
(2, 'Photos', '400 edited photos'), (2, 'Album', '2 albums 12x36'), (2, 'Video', 'Highlights film'),
(3, 'Photos', 'Unlimited photos'), (3, 'Album', '3 albums 12x36'), (3, 'Video', 'Full film and drone');

INSERT INTO extra_services(name, pic) VALUES ('Photo album', 'album.png'), ('Drone shoot', 'drone.png'), ('Candid video', 'camera.png');

INSERT INTO lookup_names(list, name) VALUES
('event', 'Wedding'), ('event', 'Birthday'), ('event', 'Engagement'), ('event', 'Baptism'),
('hindu', 'Mehendi'), ('hindu', 'Haldi'), ('hindu', 'Muhurtham'),
('muslim', 'Nikah'), ('muslim', 'Walima'),
('christian', 'Betrothal'), ('christian', 'Church wedding'), ('christian', 'Reception');

INSERT INTO organizer_items(list, item1, image1, impurpose) VALUES
('hindu', 'Flower garland', 'flowers.png', 'Decoration'), ('hindu', 'Brass lamp', 'lamp.png', 'Ritual'),
('muslim', 'Flower canopy', 'flowers.png', 'Stage'), ('muslim', 'Lanterns', 'lamp.png', 'Lighting'),
('christian', 'Wedding cake', 'cake.png', 'Reception'), ('christian', 'Bouquet', 'flowers.png', 'Bride');

INSERT INTO bookings(formid, owner_email, pacid, extras, cust_name, cust_email, house, street1, street2, addr_city, pin,
  landline, mobile, event_type, start_date, start_time, end_date, end_time, sd, sm, sy, sh, smin, ed, em, ey, eh, emin,
  weekday, hall, place, event_city, booked_on, status, advance, total) VALUES
('5001', 'user@studio.example', 2, '1 2', 'Uma User', 'user@studio.example', '12', 'MG Road', 'Ravipuram', 'Kochi', '682016',
  '04842000000', '9000000005', 'Wedding', '12-12-2026', '09-30', '12-12-2026', '18-00', 12, 12, 2026, 9, 30, 12, 12, 2026, 18, 0,
  'Sat', 'Lotus Hall', 'Ravipuram', 'Kochi', '01-12-2026', 'Pending', 10000, 33000),
('77', 'agent@studio.example', 1, '3', 'Priya Nair', 'agent@studio.example', '4', 'Round North', '', 'Thrissur', '680001',
  '', '9000000002', 'Birthday', '20-12-2026', '17-00', '20-12-2026', '21-00', 20, 12, 2026, 17, 0, 20, 12, 2026, 21, 0,
  'Sun', 'Sky Hall', 'Round North', 'Thrissur', '02-12-2026', 'Pending', 5000, 15000),
('5002', 'user2@studio.example', 3, '', 'Vik User2', 'user2@studio.example', '7', 'KK Road', '', 'Kottayam', '686001',
  '', '9000000006', 'Engagement', '05-01-2027', '11-15', '05-01-2027', '14-00', 5, 1, 2027, 11, 15, 5, 1, 2027, 14, 0,
  'Tue', 'Grand Hall', 'KK Road', 'Kottayam', '03-12-2026', 'Accepted', 20000, 40000);

INSERT INTO bill_items(idas, sname, squn, samoun, stotas) VALUES
(1, 'Gold package', 1, 25000, 25000), (1, 'Photo album', 2, 1500, 3000), (1, 'Drone shoot', 1, 5000, 5000),
(2, 'Silver package', 1, 15000, 15000);

INSERT INTO functions(formid, religion, name, fdate, start_time, end_time) VALUES
('5001', 0, 'Mehendi', '11-12-2026', '16-00', '20-00'), ('5001', 0, 'Muhurtham', '12-12-2026', '09-30', '11-00'),
('77', 2, 'Reception', '20-12-2026', '18-00', '21-00'), ('5002', 1, 'Nikah', '05-01-2027', '11-15', '12-30');

INSERT INTO calendar_events(owner_email, source, title, descr, d, m, y, h, mi, d2, m2, y2, h2, mi2, weekday,
  date_text, time_text, image, booking_id) VALUES
('user@studio.example', 'noti', 'Dress fitting', 'At the tailor', 3, 12, 2026, 10, 0, 0, 0, 0, 0, 0, 'Thu', '3-12-2026', '10-0', 'Dressfitting.png', NULL),
('agent@studio.example', 'noti2', 'Flower garland', 'Order garlands for Priya', 18, 12, 2026, 9, 30, 18, 12, 2026, 9, 30, 'Fri', '18-12-2026', '9-30', 'Flowergarland.png', NULL),
('admin@studio.example', 'accept', 'Engagement', '', 5, 1, 2027, 11, 15, NULL, NULL, NULL, NULL, NULL, 'Tue', '05-01-2027', '11-15', 'eve.png', 3);

INSERT INTO posts(author_email, time1, msg1, url1, image1) VALUES
('admin@studio.example', '01-12-2026 09:00', 'December offers are on!', '', 'studio1.png'),
('agent@studio.example', '01-12-2026 11:30', 'New wedding album designs', 'http://dyna.example/albums', 'agent1.png'),
('user2@studio.example', '02-12-2026 18:10', 'Trip to Munnar', '', 'post1.png'),
('user@studio.example', '02-12-2026 20:00', 'Our engagement photos are here', '', 'post2.png'),
('user2@studio.example', '03-12-2026 08:45', 'Good morning from Kottayam', '', '');

INSERT INTO invitations(owner_email, host_name, title, idate, itime, url) VALUES
('admin@studio.example', 'Dyna Studio', 'Studio anniversary', '15-12-2026', '18-00', 'invite1.png'),
('agent@studio.example', 'Asha Admin', 'Agents meet', '10-12-2026', '10-00', 'invite1.png'),
('emp@studio.example', 'Asha Admin', 'Team dinner', '24-12-2026', '20-00', 'invite1.png'),
('emp2@studio.example', 'Asha Admin', 'Team dinner', '24-12-2026', '20-00', 'invite1.png'),
('user@studio.example', 'Uma User', 'Wedding of Uma', '12-12-2026', '09-30', 'invite1.png'),
('user2@studio.example', 'Vik User2', 'Engagement of Vik', '05-01-2027', '11-15', 'invite1.png');

INSERT INTO user_groups(owner_phone, cat, name) VALUES
('9000000005', 'friends', 'Best friends'), ('9000000001', 'colleag', 'Studio crew');
INSERT INTO group_members(owner_phone, group_title, member_name, member_phone) VALUES
('9000000005', 'Best friends', 'Vik User2', '9000000006'), ('9000000001', 'Studio crew', 'Ebin Emp', '9000000003');

-- a lab order's id is its booking's idas (Admin_bill reads the order's bill by it)
INSERT INTO jobs(order_id, customer, event_type, item_name, quantity, order_date, work_date, last_date, finish_date,
  employee_email, employee_name, status) VALUES
('3', 'Vik User2', 'Engagement', 'Album 12x36', 1, '01-12-2026', '02-12-2026', '10-12-2026', '', 'emp@studio.example', 'Ebin Emp', 'New'),
('3', 'Vik User2', 'Engagement', 'Photo frames', 4, '01-12-2026', '02-12-2026', '10-12-2026', '', 'emp2@studio.example', 'Eva Emp2', 'New'),
('2', 'Priya Nair', 'Birthday', 'Prints 8x10', 20, '25-11-2026', '26-11-2026', '05-12-2026', '', 'emp@studio.example', 'Ebin Emp', 'Processing'),
('2', 'Priya Nair', 'Birthday', 'Video edit', 1, '25-11-2026', '26-11-2026', '05-12-2026', '', 'emp2@studio.example', 'Eva Emp2', 'Processing'),
('1', 'Uma User', 'Wedding', 'Album 10x30', 1, '10-11-2026', '11-11-2026', '25-11-2026', '20-11-2026', 'emp@studio.example', 'Ebin Emp', 'Completed');

INSERT INTO cash_entries(edate, kind, item, amount) VALUES
('2026-12-01', 'direct', 'Portrait prints', 2500), ('2026-12-01', 'advance', 'Advance Uma User', 10000),
('2026-12-01', 'expense', 'Printer ink', 1200),
('2026-12-02', 'direct', 'Passport photos', 600), ('2026-12-02', 'advance', 'Advance Priya Nair', 5000),
('2026-12-02', 'indirect', 'Camera rental', 1500), ('2026-12-02', 'expense', 'Electricity', 3000),
('2026-12-03', 'direct', 'Album sale', 4000), ('2026-12-03', 'advance', 'Advance Vik User2', 20000),
('2026-12-03', 'indirect', 'Frame commission', 800), ('2026-12-03', 'expense', 'Staff lunch', 900),
('2026-12-03', 'expense', 'Courier', 350);
